package ruletree;

import java.awt.Component;
import java.awt.image.BufferedImage;

import knowledge.Concept;
import ruletree.datahandling.DataContainer;
import ruletree.sequitur.io.SequiturDataLoader;
import ruletree.sequitur.io.SequiturDataTranlation;

/**
 * Loads the shipped data as the programs do; the tests run in the project folder.
 */
public class TestData {

	public static final String TERMINAL_FILE = "data/SystemCalls100000New.csv";

	public static String grammar(String _name) {
		return "data/" + _name + "_grammarwithexpansions_notopened.csv";
	}

	public static DataContainer load(String _name) {
		DataContainer container = new DataContainer();
		SequiturDataTranlation.translateSequiturDataForVisualization(
				SequiturDataLoader.loadData(TERMINAL_FILE, grammar(_name)), container);
		return container;
	}

	/**
	 * The concept with the id in the tree below _c, or null.
	 */
	public static Concept concept(Concept _c, int _id) {
		if (_c.getId() == _id) {
			return _c;
		}
		for (Concept child : _c.getChildren()) {
			Concept found = concept(child, _id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Paints the component at the given size into an image.
	 */
	public static BufferedImage paint(Component _c, int _width, int _height) {
		BufferedImage image = new BufferedImage(_width, _height, BufferedImage.TYPE_INT_RGB);
		_c.setSize(_width, _height);
		_c.paint(image.getGraphics());
		return image;
	}
}
