package knowledge;

import ieg.util.xml.JaxbMarshaller;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import ruletree.datahandling.DataContainer;
import ruletree.visualization.TestVisUI;

public class KnowledgeContainer {

	private RuleList ruleList = new RuleList();
	
	/** Root of all concepts */
	private Concept root;

	/**
	 * Concept does not override equals or hashCode, so lookups match by object identity. Concepts
	 * from an earlier loadTaxonomy will no longer match.
	 */
	private Map<Concept, List<MappedRule>> reverseMapping = new HashMap<Concept, List<MappedRule>>();
	
	private int fullKnownRuleCounter = 0;
	private int partKnownRuleCounter = 0;
	private int notKnownRuleCounter = 0;
	
	public KnowledgeContainer(TestVisUI vis) {

	}
	
	/**
	 * Rules of disabled concepts are skipped. A structure is only compared when it has at least as
	 * many calls as the rule. States are never reset here, so earlier marks remain.
	 */
	public void checkKnowledgeStateWithDatabaseRules(List<DataContainer.NonTerminalDataStructure> ntdsList) {
		for (MappedRule mp : ruleList.knownRules) {
			String knownRule = mp.getRuleCallCompareString();
			if (!mp.getConcept().isDisabled()) {
				for (DataContainer.NonTerminalDataStructure ntds : ntdsList) {
					if (ntds.getNumberOfCalls() >= mp.getNumberOfCalls()) {
						String ntdsRule = ntds.getIncludedCallString();
						
						// full copy of call
						if (ntdsRule.equals(knownRule)) {
							ntds.setKnowledgeStateForRule(DataContainer.KnowledgeState.full);
						} else {
							// check for part of known rule
							if (ntdsRule.contains(knownRule)) {
								// do not overwrite full status
								if (!DataContainer.KnowledgeState.full.equals(ntds.getKnowledgeStateForRule())) {
									ntds.setKnowledgeStateForRule(DataContainer.KnowledgeState.partial);
								}
							}
						}
					}
				}
			}
		}
	}
	
	public void countKnowledgeStates(List<DataContainer.NonTerminalDataStructure> ntdsList) {
		// Counters are reset on each call, so they reflect only the given list. States other than
		// the three listed are not counted.
		fullKnownRuleCounter = 0;
		partKnownRuleCounter = 0;
		notKnownRuleCounter = 0;
		for (DataContainer.NonTerminalDataStructure ntds : ntdsList) {
			switch (ntds.getKnowledgeStateForRule()) {
			case full:
				fullKnownRuleCounter++;
				break;
			case partial:
				partKnownRuleCounter++;
				break;
			case not:
				notKnownRuleCounter++;
				break;
			default:
				break;
			}
		}
	}
	
	public int getFullKnownRulesCounter() {
		return fullKnownRuleCounter;
	}
	
	public int getPartKnownRulesCounter() {
		return partKnownRuleCounter;
	}
	
	public int getNotKnownRulesCounter() {
		return notKnownRuleCounter;
	}

	public Concept getRoot() {
		return this.root;
	}

	/**
	 * Save taxonomy into xml file
	 */
	public void saveTaxonomy(String xmlFile) {
		// Only the concept tree is written; rules are saved separately through saveRules.
		JaxbMarshaller.save(xmlFile, root);
	}

	/**
	 * Load taxonomy from xml file
	 */
	public void loadTaxonomy(String xmlFile) {
		this.root = (Concept) JaxbMarshaller.load(xmlFile, Concept.class);
		root.setKnowledgeContainer(this);
	}

	/**
	 * Print concept to console using indendation to mark children
	 */
	private void printConcept(Concept _c, int _ident) {
		// Builds the indent from _ident NUL chars turned into spaces. A concept's rules are
		// printed after its children.
		System.out.println(new String(new char[_ident]).replace('\0', ' ') + _c.getId() + ":" + _c.getLabel());
		if (_c.getChildren() != null) {
			for (Concept ch : _c.getChildren()) {
				printConcept(ch, _ident + 2);
			}
		}
		
		// print rules for concept
		for (MappedRule rule : getRulesByConcept(_c)) {
			System.out.println(new String(new char[_ident]).replace('\0', ' ') + "--- " + Arrays.toString(rule.getCall()));
		}
	}


	/**
	 * Print taxonomy to console
	 */
	public void printTaxonomy() {
		printConcept(this.root, 0);
	}
	
	public List<MappedRule> getRules() {
		// Read-only view that still reflects later addRule calls.
		return Collections.unmodifiableList(ruleList.knownRules);
	}

	/**
	 * Get the rules of a concept
	 */
	public List<MappedRule> getRulesByConcept(Concept _concept) {
		List<MappedRule> rules = reverseMapping.get(_concept);
		if (rules != null) {
			return Collections.unmodifiableList(rules);
		} else {
			return Collections.emptyList();
		}	
	}

	/**
	 * Add a rule to the colleciton of known rules
	 */
	public void addRule(MappedRule _rule) {
		// The list and the per-concept mapping must always be updated together.
		ruleList.knownRules.add(_rule);
		putReverseMapping(_rule);
	}

	/**
	 * Collect all rules per concept
	 */
	private void putReverseMapping(MappedRule _rule) {
		List<MappedRule> rules = reverseMapping.get(_rule.getConcept());
		if (rules == null) {
			rules = new LinkedList<MappedRule>();
			reverseMapping.put(_rule.getConcept(), rules);
		}
		rules.add(_rule);
	}
	

	/**
	 * Save rule list
	 */
	public void saveRules(String xmlFile) {
		JaxbMarshaller.save(xmlFile, ruleList);
	}
	
	/**
	 * Prepare look up hash of all concepts using ID
	 */
	private void prepareConceptLookup(Map<Integer, Concept> _lookup, Concept _concept) {
		// Preorder walk. On a duplicate id, the later concept replaces the earlier one.
		_lookup.put(_concept.getId(), _concept);
		for (Concept child : _concept.getChildren()) {
			this.prepareConceptLookup(_lookup, child);
		}
	}

	/**
	 * Load list of rules
	 */
	public void loadRules(String xmlFile) {
		// The taxonomy must be loaded first. Every rule's concept id must exist in it, or
		// setConcept receives null and throws.
		this.ruleList = (RuleList) JaxbMarshaller.load(xmlFile, RuleList.class);
		
		// Prepare concept lookup to map rule to concept
		Map<Integer, Concept> conceptLookup = new HashMap<Integer, Concept>();
		prepareConceptLookup(conceptLookup, this.root);

		// Set concept in rule using lookup by id
		for (MappedRule rule : ruleList.knownRules) {
			rule.setConcept(conceptLookup.get(rule.getConceptId()));
			this.putReverseMapping(rule);
		}
		conceptLookup = null;
	}


	
	/**
	 * Collection of all known rules
	 */
	@XmlRootElement
	private static class RuleList {
		/** rules know to the system */
		@XmlElement(name = "rule")
		List<MappedRule> knownRules = new LinkedList<MappedRule>();
		
	}

}
