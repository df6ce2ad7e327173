/*
 * Times one interval with System.nanoTime: static start and stop share startTime, endTime and
 * isRunning, each returns false if the timer is already in that state, and print stops the timer
 * before printing.
 */
package ruletree.timelogging;

public class TimeLogger {

	private static TimeLogger instance;
	private static boolean debug = true;
	private static long startTime;
	private static long endTime;
	private static boolean isRunning = false;
	
	private TimeLogger(){
		
	}
	
	public static TimeLogger getInstance(){
		if(instance == null) instance = new TimeLogger();
		return instance;
	}
	
	public static void setDebug(boolean _debug){
		debug = _debug;
	}

	public static boolean start(){
		if(!isRunning){
			isRunning = true;
			startTime = System.nanoTime();
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean stop(){
		if(isRunning){
			endTime = System.nanoTime();
			isRunning = false;
			return true;
		}else{
			return false;
		}
	}
	
	public static long getTime(){
		if(!isRunning){
			return endTime - startTime;
		}
		// Long.MAX_VALUE marks that the interval is still open, so no real duration exists yet.
		return Long.MAX_VALUE;
	}
	
	public static void print(String _str){
		stop();
		// Nanoseconds times 1e-06 gives milliseconds, e.g. 2500000 ns prints as 2.5 ms.
		System.out.println(_str + ": " + getTime() * 1e-06 + " ms");
	}
}
