/*
 * Draws each row of a Swing tree. A non-leaf Concept gets a new panel holding an open or closed
 * folder icon, the concept label and, when getRuleCountInChildren is nonzero, that count in
 * parentheses. Every other value, including Concepts flagged as leaves, rule objects and null, is
 * passed to a DefaultTreeCellRenderer. The colours and icons are copied from that same default
 * renderer, so custom rows share its look, and disabled concepts are drawn with light grey text.
 */
package ruletree.datahandling.tree.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import knowledge.Concept;

public class ConceptCellRenderer implements TreeCellRenderer {

	JLabel name;
	JLabel ruleCount;
	JPanel renderer;
	
	/**
	 * Field initializers run in declaration order, so this renderer must exist before the colour
	 * and icon fields below read from it; it also draws every node this class does not handle
	 * itself.
	 */
	DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();

	// Colours and icons taken from the default renderer.
	Color backgroundSelectionColor = defaultRenderer.getBackgroundSelectionColor();
	Color backgroundNonSelectionColor = defaultRenderer.getBackgroundNonSelectionColor();
	Color textSelectionColor = defaultRenderer.getTextSelectionColor();
	Color textNonSelectionColor = defaultRenderer.getTextNonSelectionColor();
	Color foregroundDisabled = new Color(200,200,200);
	Icon leafIcon = defaultRenderer.getLeafIcon();
	Icon closedIcon = defaultRenderer.getClosedIcon();
	Icon openIcon = defaultRenderer.getOpenIcon();

	// Here we asign the icon, text, etc
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		
		// A new panel and labels are built on every call, so nothing from the previously drawn row
		// carries over; the name and ruleCount fields only hold the labels of the latest row.
		renderer = new JPanel();
		JLabel icon = new JLabel();
		Component returnValue = null;
		
		if ((value != null) && (value instanceof Concept)) {
			// Concepts reported as leaves skip this branch and fall through to the default
			// renderer, so the leaf icon field is never used here.
			if (leaf == false) {
				if (expanded == true) {
					icon.setIcon(openIcon);
				}else {
					icon.setIcon(closedIcon);
				}
				// leaf icon is here unsed
				Concept c = (Concept) value;
				
				name = new JLabel(c.getLabel());
				ruleCount = new JLabel("("+c.getRuleCountInChildren()+")");
				renderer.add(icon);
				renderer.add(name);
				// The count label is always built but only shown when nonzero: a count of 3 shows
				// "(3)", a count of 0 shows nothing after the name.
				if(c.getRuleCountInChildren() != 0) {
					renderer.add(ruleCount);
				}

				// Set fore and background colour.
				
				if (selected) {
					name.setForeground(textSelectionColor);
					ruleCount.setForeground(textSelectionColor);
					renderer.setBackground(backgroundSelectionColor);
				} else {
					name.setForeground(textNonSelectionColor);
					ruleCount.setForeground(Color.BLUE);
					renderer.setBackground(backgroundNonSelectionColor);
				}
				
				// Applied after the selection colours so a disabled concept keeps grey text even
				// while selected; the background still follows the selection state.
				if(c.isDisabled()) {
					name.setForeground(foregroundDisabled);
					ruleCount.setForeground(foregroundDisabled);
				}

				renderer.setEnabled(tree.isEnabled());				
				returnValue = renderer;
			}
		}
		
		// Still null when the value was not a non-leaf Concept.
		if (returnValue == null) {
			returnValue = defaultRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		}

		return returnValue;
	}
}
