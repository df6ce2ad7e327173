package privoRix;

import knowledge.Concept;
import knowledge.KnowledgeContainer;
import knowledge.MappedCall;
import knowledge.MappedRule;

/**
 * Creates a demo taxonomy with one rule, safes it, loads it again and produces
 * outputs to the command line
 * 
 *
 */
public class KnowledgeDemo {

	public static void main(String[] args) {
		KnowledgeContainer t = new KnowledgeContainer(null);
		// Relative path, resolved against the working directory.
		t.loadTaxonomy("taxonomy.xml");
		System.out.println("\n\n******************\n\n");
		MappedRule rule = new MappedRule();
		// The concept, not only its label, is set, so the rule is saved with its concept id.
		for (Concept c : t.getRoot().getChildren()) {
			if ("Decrypting".equals(c.getLabel())) {
				rule.setConcept(c);
			}
		}
		MappedCall[] calls = new MappedCall[2];
		calls[0] = new MappedCall(1, "B\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdM");
		calls[1] = new MappedCall(2, "BUUUUM");
		rule.setCall(calls);
		t.addRule(rule);
		t.saveRules("rules.xml");
		// A fresh container reads the files back, so the printed tree shows only what survived
		// saving and loading.
		KnowledgeContainer t2 = new KnowledgeContainer(null);
		t2.loadTaxonomy("taxonomy.xml");
		t2.loadRules("rules.xml");
		t2.printTaxonomy();
	}
}
