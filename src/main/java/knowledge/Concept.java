package knowledge;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Serialised with field access. The parent link is kept out of the XML and restored in
 * afterUnmarshal, because the child-to-parent back reference would form a cycle. The container is
 * kept out too and set again by loadTaxonomy.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Concept {
	@XmlAttribute
	private String label;

	@XmlAttribute
	private int id;

	@XmlTransient
	private Concept parent;

	/**
	 * Stays null until the first addChild or until unmarshalling. getChildren and hasChild treat
	 * null the same as an empty list.
	 */
	@XmlElement(name = "concept")
	private LinkedList<Concept> children = null;

	private boolean disabled = false;
	
	@XmlTransient
	private KnowledgeContainer container;

	public Concept() {
		this.label = "";
		this.parent = null;
		this.id = 0;
	}

	public Concept(String _label, int id) {
		this.label = _label;
		this.parent = null;
		this.id = id;
	}

	public Concept(String _label, int id, Concept _parent, KnowledgeContainer container) {
		this.label = _label;
		this.parent = _parent;
		this.id = id;
		this.container = container;
	}

	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * Set the disabled state of this concept and of all its children
	 */
	public void setDisableConceptAndChilds(boolean state) {
		disabled = state;
		if (hasChild()) {
			for (Concept c : children) {
				c.setDisableConceptAndChilds(state);
			}
		}
	}

	/**
	 * Count the rules of all leaf concepts below this concept, or the rules of
	 * this concept if it has no children
	 */
	public int getRuleCountInChildren() {
		int ruleNumber = 0;
		if (hasChild()) {
			for (Concept c : children) {
				ruleNumber += c.getRuleCountInChildren();
			}
		} else {
			List<MappedRule> rules = container.getRulesByConcept(this);
			if (rules != null) {
				ruleNumber += rules.size();
			}
		}
		return ruleNumber;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String _label) {
		this.label = _label;
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public Concept getParent() {
		return parent;
	}

	public void setParent(Concept _parent) {
		this.parent = _parent;
	}
	
	/**
	 * Unmarshalled concepts have no container, so it is pushed down the whole subtree.
	 */
	public void setKnowledgeContainer(KnowledgeContainer con) {
		this.container = con;
		if (hasChild()) {
			for (Concept child : children) {
				child.setKnowledgeContainer(con);
			}
		}		
	}

	/**
	 * Returns the live list, so changes to it alter the tree. The empty fallback cannot be
	 * modified.
	 */
	public List<Concept> getChildren() {
		if (children != null) {
			return children;
		} else {
			return Collections.emptyList();
		}
	}

	public boolean hasChild() {
		if (children != null && children.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Unlike addChild, this does not set the parent of the given children.
	 */
	public void setChildren(LinkedList<Concept> _children) {
		this.children = _children;
	}

	public void addChild(Concept _child) {
		if (children == null) {
			this.children = new LinkedList<Concept>();
		}
		this.children.add(_child);
		_child.parent = this;
	}

	/**
	 * Need to set reference to new parent
	 */
	public void afterUnmarshal(Unmarshaller _u, Object _parent) {
		if (_parent instanceof Concept) {
			this.parent = (Concept) _parent;
		}
	}

	@Override
	public String toString() {
		// Walks the whole subtree through the container on every call.
		return label + " (" + getRuleCountInChildren() + ")";
	}
}
