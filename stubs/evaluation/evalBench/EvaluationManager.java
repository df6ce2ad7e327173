/*
 * Stand-in for the evaluation bench's manager, which no registry serves: it logs each message
 * with a time stamp to standard output.
 */
package evaluation.evalBench;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EvaluationManager {

	private static EvaluationManager instance = null;

	private EvaluationManager() {
	}

	public static EvaluationManager getInstance() {
		if (instance == null) {
			instance = new EvaluationManager();
		}
		return instance;
	}

	public void log(String _message) {
		System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + _message);
	}
}
