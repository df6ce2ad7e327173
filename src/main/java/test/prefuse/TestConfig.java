package test.prefuse;

public class TestConfig {

    /**
     * Determine whether tests should be run verbosely, using print
     * statements.
     * 
     * @return true for verbose output, false otherwise
     */
    public static boolean verbose() {
        // Enabled with -Dverbose=true, ignoring case. A missing or any other value means false.
        String v = System.getProperty("verbose");
        if ( v != null && v.equalsIgnoreCase("true") ) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns a summary of the current memory use.
     * @return the memory use in kilobytes as a String
     */
    public static String memUse() {
        // Used memory is total minus free. Every figure is floored to whole kilobytes, so 1536
        // bytes shows as 1K.
        long total = Runtime.getRuntime().totalMemory() / 1024L;
        long free  = Runtime.getRuntime().freeMemory() / 1024L;
        long max   = Runtime.getRuntime().maxMemory() / 1024L;
        return new StringBuffer("Memory: ")
            .append(total - free).append("K used / ")
            .append(total).append("K avail / ")
            .append(max).append("K max").toString();
    }
    
}
