/*
 * Holds one rule as an array of calls plus the concept it belongs to, and builds two joined
 * strings from those calls: values for display and keys for matching. Only the concept id is an
 * XML attribute, so after loading the concept is looked up by id and set again.
 */
package knowledge;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
public class MappedRule {

	@XmlAttribute(name = "concept")
	private int conceptId;
	/**
	 * Not written to XML; setConcept fills it again.
	 */
	@XmlTransient
	private String conceptLabel;

	@XmlTransient
	private Concept concept;

	private MappedCall[] call;

	public String getConceptLabel() {
		return conceptLabel;
	}

	public void setConceptLabel(String conceptLabel) {
		this.conceptLabel = conceptLabel;
	}

	public int getConceptId() {
		return conceptId;
	}

	public void setConceptId(int id) {
		this.conceptId = id;
	}

	public Concept getConcept() {
		return concept;
	}

	/**
	 * The concept must be non-null, since its label and id are copied here to keep all three
	 * fields in step.
	 */
	public void setConcept(Concept _concept) {
		this.concept = _concept;
		this.conceptLabel = _concept.getLabel();
		this.conceptId = _concept.getId();
	}

	public MappedCall[] getCall() {
		return call;
	}

	public void setCall(MappedCall[] call) {
		this.call = call;
	}
	
	/**
	 * A rule with no call array counts as zero calls.
	 */
	public int getNumberOfCalls() {
		return call != null ? call.length : 0;
	}

	public String getRuleCallValues() {
		String callString = "";
		
		int iterator = 0;
		if (this.call != null) {
			for (MappedCall c : this.call) {
				// Pre-incrementing makes iterator reach call.length only on the last element, so
				// values a, b, c give "a > b > c" with no trailing separator.
				callString += ++iterator != this.call.length ? c.getValie() + " > " : c.getValie();
			}
		}
		return callString;
	}
	
	public String getRuleCallCompareString() {
		String callString = "";
		
		int iterator = 0;
		if (this.call != null) {
			for (MappedCall c : this.call) {
				// Keys x and y give "x,y"; this is the string checkKnowledgeStateWithDatabaseRules
				// matches with equals and contains.
				callString += ++iterator != this.call.length ? c.getKey() + "," : c.getKey();
			}
		}
		return callString;
	}
		
	@Override
	public String toString() {
		return getRuleCallValues();
	}

}
