package ruletree.sequitur.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class loads csv datas for LibSequitur and prepares them in the {@link SequiturDataContainer} object.
 *
 */
public class SequiturDataLoader {

	
	/******************************************************************************************************************************************************************************************
	*
	* 												CLASS
	*
	********************************************************************************************************************************************************************************************/
	
	
	/**
	 * This attribute contains the SequiturDataLoader instance.
	 */
	private static SequiturDataLoader instance = null;
	
	/**
	 * This attribute contains the CSV file seperator.
	 */
	private final static String CSV_SEPERATOR 				= ";";
	
	/**
	 * This attribute contains the file data seperator.
	 */
	private final static String DATA_SEPERATOR 				= " ";
	
	/**
	 * This attribute contains the seperator sign for the trace distribution data.
	 */
	private final static String TRACE_DISTRIBUTION_SEPERATOR = "/";
	
	/**
	 * This attribute contains the position of the rule in the CSV data.
	 */
	private final static int RULE_POSITION_IN_CSV_FILE 								= 0;
	
	/**
	 * This attribute contains the position of the rule grammar occurence in the CSV data.
	 */
	private final static int RULE_GRAMMAROCCUENCY_IN_CSV_FILE 						= 1;
	
	/**
	 * This attribute contains the position of the rule input occurence in the CSV data.
	 */
	private final static int RULE_INPUTOCCUENCY_IN_CSV_FILE 						= 2;
	
	/**
	 * This attribute contains the position of the rule trace distribution in the CSV data.
	 */
	private final static int RULE_TRACEDISTRIBUTION_IN_CSV_FILE 					= 3;
	
	/**
	 * This attribute contains the position of the rule equal distribution in the CSV data.
	 */
	private final static int RULE_EQUALDISTRIBUTION_IN_CSV_FILE 					= 4;
	
	
	
	/**
	 * Every method used for loading is static, so loadData does not need the instance.
	 */
	private SequiturDataLoader() {
	}
	
	/**
	 * Returns the singleton object of the SequiturDataLoader-
	 * @return {@link SequiturDataLoader} instance.
	 */
	public static SequiturDataLoader getInstance() {
		if(instance == null) {
			instance = new SequiturDataLoader();
		} 
		return instance;
	}
	
	
	/**
	 * Loads the LibSequitur datas and prepares it for visualization in RuleTree.
	 * @param terminalFileName a {@link String} contains the path to the terminal data file (system call with index number)
	 * @param nonTerminalFileName a {@link String} contains the path to the non-terminal data file (rule number + call list)
	 * @return {@link SequiturDataContainer} with the datas
	 */
	public static SequiturDataContainer loadData(String terminalFileName, String nonTerminalFileName) {
		
		//contains the terminals and non-terminals (data sets)
		List<String> terminals		= loadFile(terminalFileName);
		// loadFile returns an empty or partial list after a read error, so loading goes on with
		// whatever was read.
		List<String> nonTerminals 	= loadFile(nonTerminalFileName);
		SequiturDataContainer container = new SequiturDataContainer();
		
		convertDataFilesIntoContainerFormat(container, terminals, nonTerminals);
		
		return container;
	}
	
	
	/**
	 * Reads all lines as UTF-8. Errors are only printed, and the lines read so far are returned.
	 */
	private static List<String> loadFile(String fileName) {
		
		System.out.println("--> Loading: "+fileName);
		
		List<String> dataFileLines = new ArrayList<String>(0);
		
		InputStream fis = null;
	    BufferedReader br = null;
	    String line = null;
	   
		try {

	        fis = new FileInputStream(fileName);
	        br = new BufferedReader(new InputStreamReader(fis, Charset.forName("UTF-8")));
	        while ((line = br.readLine()) != null) {
	        	dataFileLines.add(line);
	        }
	    }catch(FileNotFoundException fnfex) {
	  	    System.out.println("ERROR: there was no file with the name: \""+fileName+"\" ("+fnfex.getStackTrace().toString()+"\"!");
	  	}catch(IOException ioex) {
	  		System.out.println("ERROR: There was a problem during reading the file: \""+fileName+"\" ("+ioex.getStackTrace().toString()+"\"!");
	  	}catch(Exception ex) {
	  		System.out.println("ERROR: There was a problem during the processing of the file: \""+fileName+"\" ("+ex.getStackTrace().toString()+"\"!");
	  	}finally{

	        try {
	        	if(br != null) {
	        		br.close();
	        	}
	        	if(fis != null) {
	        		fis.close();
	        	}
	        }catch(IOException ioex) {
	        	System.out.println("ERROR: There was a problem during the closing of the file: \""+fileName+"\" ("+ioex.getStackTrace().toString()+"\"!");
	        }
	        
	        line 	= null;
	        br 		= null;
	        fis 	= null;
	        
	        System.gc();
	    }
	    
		System.out.println("	--> Finish");
		
		return dataFileLines;
	}
	
	
	/**
	 * Converts the data into the right format and saves it into the {@link SequiturDataContainer}.
	 * @param container the {@link SequiturDataContainer}
	 * @param systemCallLines the terminal data {@link List} in readed string form
	 * @param dataFileLines the non-terminal data {@link List} in readed string form
	 */
	private static void convertDataFilesIntoContainerFormat(SequiturDataContainer container, List<String> systemCallLines, List<String> dataFileLines) {
		
		System.out.println("--> Preparing the data container");
		
		String[] csvSplit 			= null;
		String[] dataSplit 			= null;		
		String[] derivationSplit 	= null;
		
		boolean equalDistribution 	= false;
		
		// Starts at MAX_VALUE so the first terminal id wins. With no terminal lines it stays
		// there, and no rule body entry is treated as a terminal.
		int minTerminalKey = Integer.MAX_VALUE;
		
		Map<Integer,String> systemCallTranlationMap = new HashMap<Integer,String>(0);
		
		// Terminal lines are "id;call". Blank lines are skipped.
		for(String s : systemCallLines) {
			if("".equals(s)) { continue; }
			
			// Prepare data for linking and mapping them with original content. 
			csvSplit = s.split(CSV_SEPERATOR);
			
			//check the data
			try {
				// A non-numeric id aborts the load with a new NumberFormatException. The original
				// exception's message is not passed on.
				Integer.parseInt(csvSplit[RULE_POSITION_IN_CSV_FILE]);
			}catch(NumberFormatException nfe) {
				System.out.println("ERROR: There is a wrong datatype (rule number: "+csvSplit[RULE_POSITION_IN_CSV_FILE]+") in the first column of the systemCall file: ("+nfe.getStackTrace().toString()+"!)");
				throw new NumberFormatException();
			}
			
			//set data in map which has the system call name and the link as data
			systemCallTranlationMap.put(Integer.parseInt(csvSplit[RULE_POSITION_IN_CSV_FILE]), csvSplit[1]);	
			
			// Any number in a rule body that is at least the smallest terminal id counts as a
			// terminal. Smaller numbers count as rule ids, so every terminal id must be above
			// every rule id.
			if(Integer.parseInt(csvSplit[RULE_POSITION_IN_CSV_FILE]) < minTerminalKey) {
				minTerminalKey = Integer.parseInt(csvSplit[RULE_POSITION_IN_CSV_FILE]);
			}
		}
		
		// Blank lines are skipped here too.
		for(String s : dataFileLines) {
			if("".equals(s)) { continue; }
			csvSplit 	= s.split(CSV_SEPERATOR);
			// Column 0 holds the rule id followed by its body, separated by spaces.
			dataSplit 	= csvSplit[RULE_POSITION_IN_CSV_FILE].split(DATA_SEPERATOR);
				
			//check the data
			try {
				// A bad rule id is only reported here. The parse further down then throws.
				Integer.parseInt(dataSplit[0]);
			}catch(NumberFormatException nfe) {
				System.out.println("ERROR: There is a wrong datatype (rule number: "+dataSplit[0]+") in the first column of the rule file: ("+nfe.getStackTrace().toString()+"!)");
			}
					
			//list for save all the called rules by rule in dataSplits.
			List<Integer> values = new ArrayList<Integer>(0);
			
			int value = 0;
			// The body starts at token 2, so token 1 is never read.
			for(int i=2; i<dataSplit.length; i++) {
				try {
					value = Integer.parseInt(dataSplit[i]);
					values.add(value);
					if(minTerminalKey <= value) {
						// Re-added on every reference. The map entry is overwritten, but the
						// lookup table gets another entry. The call name is null when the id is
						// missing from the terminal file.
						container.addTerminalElement(value,container.new TerminalDataStructure(systemCallTranlationMap.get(value), -1));
						container.addLookupTableKey(value, SequiturDataContainer.StoreType.terminal);
					}					
				}catch(NumberFormatException nfe) {
					System.out.println("ERROR: There is a wrong datatype (rule number: "+dataSplit[0]+") in the column of the rule file: ("+nfe.getStackTrace().toString()+"!)");
				}
			}
			
			//trace distribution of this rule: occurrence in traces / number of traces
			derivationSplit = csvSplit[RULE_TRACEDISTRIBUTION_IN_CSV_FILE].split(TRACE_DISTRIBUTION_SEPERATOR);

			//is the numbers of how often a rule appears are all the same
			if(csvSplit[RULE_EQUALDISTRIBUTION_IN_CSV_FILE].trim().equals("true")) {
				equalDistribution = true; 
			}else {
				equalDistribution = false;
			}
			
			container.addNonTerminalElement(Integer.parseInt(dataSplit[0]),
					container.new NonTerminalDataStructure(values,
							Integer.parseInt(csvSplit[RULE_GRAMMAROCCUENCY_IN_CSV_FILE]),
							Integer.parseInt(csvSplit[RULE_INPUTOCCUENCY_IN_CSV_FILE]),
							Integer.parseInt(derivationSplit[0]),
							Integer.parseInt(derivationSplit[1]), 
							equalDistribution));
			container.addLookupTableKey(Integer.parseInt(dataSplit[0]), SequiturDataContainer.StoreType.nonTerminal);
			
			//search max occurrence
			if(Integer.parseInt(csvSplit[RULE_GRAMMAROCCUENCY_IN_CSV_FILE]) > container.getMaxGrammerOccurrence()) {
				container.setMaxGrammerOccurrence(Integer.parseInt(csvSplit[RULE_GRAMMAROCCUENCY_IN_CSV_FILE]));
			} 
			if(Integer.parseInt(csvSplit[RULE_INPUTOCCUENCY_IN_CSV_FILE]) > container.getMaxInputOccurrence()){
				container.setMaxInputOccurrence(Integer.parseInt(csvSplit[RULE_INPUTOCCUENCY_IN_CSV_FILE]));
			}
			// The number of traces is the largest denominator seen in any rule.
			if(Integer.parseInt(derivationSplit[1]) > container.getNumberOfTraces()) {
				container.setNumberOfTraces(Integer.parseInt(derivationSplit[1]));
			}
		}

		System.out.println("	--> Finish");
	}

}
