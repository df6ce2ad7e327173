package ruletree.colorshema;

import java.awt.Color;

/**
 * Shared colours of the tables, the arc and tree panels and the histogram.
 */
public interface InterfaceColor {

	public static final Color TABLE_BACKGROUND = new Color(250, 250, 250);
	public static final Color TABLE_SELECTION_BACKGROUND = new Color(184, 207, 229);

	// Bar charts: a rule whose occurrence is a multiple of the number of traces is marked
	public static final Color TABLE_OCCURRENCE = new Color(140, 170, 210);
	public static final Color TABLE_OCCURRENCE_MULTIPLIED = new Color(235, 150, 60);
	public static final Color TABLE_SEQUENCE_LENGTH = new Color(170, 150, 200);

	// Equal or not equal occurrence in all traces
	public static final Color TABLE_EQUAL_OCCURRENCE_IN_TRACES = new Color(80, 160, 80);
	public static final Color TABLE_NON_EQUAL_OCCURRENCE_IN_TRACES = new Color(200, 200, 200);

	// Fingerprint marks and the rule background by knowledge state
	public static final Color TABLE_FINGER_PRINT_UNSELECTED = new Color(50, 50, 50);
	public static final Color TABLE_FINGER_PRINT_SELECTED = Color.WHITE;
	public static final Color TABLE_FINGER_PRINT_BACKGROUND_UNSELECTED = new Color(220, 220, 220);
	public static final Color TABLE_FINGER_PRINT_BACKGROUND_SELECTED = new Color(70, 100, 150);
	public static final Color TABLE_FINGER_PRINT_BACKGROUND_UNSELECTED_FULL_RULE = new Color(130, 200, 130);
	public static final Color TABLE_FINGER_PRINT_BACKGROUND_UNSELECTED_PARTIAL_RULE = new Color(245, 215, 110);

	public static final Color TABLE_DETAIL_OVERVIEW_TABLE_ARCS = new Color(200, 50, 50);
	public static final Color HISTOGRAM = new Color(90, 110, 160);
}
