/*
 * Loads the shipped taxonomy and known rules into a container that has no frame, and checks them
 * against one grammar. The tests cover which rules become full, partial or not known and how they
 * are counted, and that a disabled concept marks nothing. They also check that saved rules and
 * taxonomy load back the same, that a separate demo process writes a rule onto its concept, and
 * that the concept tree model lists sub-concepts and then rules.
 */
package knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

import ruletree.TestData;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.DataContainer.KnowledgeState;
import ruletree.datahandling.programConstants;
import ruletree.datahandling.tree.model.ConceptTreeModel;

public class KnowledgeContainerTest {

	private final KnowledgeContainer knowledge = new KnowledgeContainer(null);
	/**
	 * JUnit 4 creates a new test instance for each test method, so each test gets freshly loaded
	 * data and knowledge, and the changes one test makes do not reach another.
	 */
	private final DataContainer data = TestData.load("C000-0166");

	public KnowledgeContainerTest() {
		knowledge.loadTaxonomy(programConstants.KNOWLEDGE_TAXONOMY_FILE);
		knowledge.loadRules(programConstants.KNOWLEDGE_KNOWN_RULES_FILE);
	}

	private KnowledgeState state(int _rule) {
		return data.getNonTerminalDataStructureById(_rule).getKnowledgeStateForRule();
	}

	@Test
	public void shippedKnowledgeMarksFullAndPartialRules() {
		List<DataContainer.NonTerminalDataStructure> rules = data.getNonTerminalDataStructureList();
		knowledge.checkKnowledgeStateWithDatabaseRules(rules);
		knowledge.countKnowledgeStates(rules);
		// rules 1 and 8 are known rules; 20 and 15 hold one of them; 2 holds none
		assertEquals(KnowledgeState.full, state(1));
		assertEquals(KnowledgeState.full, state(8));
		assertEquals(KnowledgeState.partial, state(20));
		assertEquals(KnowledgeState.partial, state(15));
		assertEquals(KnowledgeState.not, state(2));
		// The partial count is worked out separately: it takes each rule other than 1 and 8 whose
		// comma-joined call string holds one of the two known sequences. The not-known count is
		// then the rest, that is the number of rules minus the 2 full ones minus that partial
		// count.
		long partial = rules.stream().filter(r -> r.getRuleNumber() != 1 && r.getRuleNumber() != 8
				&& (r.getIncludedCallString().contains("107737,101642,106544") || r.getIncludedCallString().contains("107112,101905,103580"))).count();
		assertEquals(2, knowledge.getFullKnownRulesCounter());
		assertEquals(partial, knowledge.getPartKnownRulesCounter());
		assertEquals(rules.size() - 2 - partial, knowledge.getNotKnownRulesCounter());
	}

	@Test
	public void disabledConceptsAndFullStatesAreKept() {
		// Concept 4 and its children are disabled before the check. The added rule holds the first
		// two calls of one known sequence, so it lies inside a longer known rule.
		TestData.concept(knowledge.getRoot(), 4).setDisableConceptAndChilds(true);
		MappedRule shorter = new MappedRule();
		shorter.setCall(new MappedCall[] { new MappedCall(107737, "NtSetEvent"), new MappedCall(101642, "NtDeviceIoControlFile") });
		shorter.setConcept(TestData.concept(knowledge.getRoot(), 9));
		knowledge.addRule(shorter);
		knowledge.checkKnowledgeStateWithDatabaseRules(data.getNonTerminalDataStructureList());
		// the rule of the disabled concept marks nothing
		assertEquals(KnowledgeState.not, state(8));
		// a known rule inside a full one does not lower it
		assertEquals(KnowledgeState.full, state(1));
	}

	@Test
	public void savedRulesLoadOntoTheirConcepts() throws Exception {
		MappedRule rule = new MappedRule();
		rule.setCall(new MappedCall[] { new MappedCall(100287, "NtClose") });
		rule.setConcept(TestData.concept(knowledge.getRoot(), 5));
		knowledge.addRule(rule);
		// deleteOnExit removes the temp file when the JVM ends, whether the test passes or fails.
		File file = File.createTempFile("rules", ".xml");
		file.deleteOnExit();
		knowledge.saveRules(file.getPath());

		KnowledgeContainer loaded = new KnowledgeContainer(null);
		loaded.loadTaxonomy(programConstants.KNOWLEDGE_TAXONOMY_FILE);
		loaded.loadRules(file.getPath());
		List<MappedRule> rules = loaded.getRulesByConcept(TestData.concept(loaded.getRoot(), 5));
		assertEquals(1, rules.size());
		assertEquals("NtClose", rules.get(0).getCall()[0].getValie());
		assertEquals(100287, rules.get(0).getCall()[0].getKey());
		assertEquals("File reading", rules.get(0).getConceptLabel());
		assertEquals(4, loaded.getRoot().getRuleCountInChildren());
		assertEquals("File system (2)", TestData.concept(loaded.getRoot(), 1).toString());
	}

	@Test
	public void savedTaxonomyLoadsWithTheSameConcepts() throws Exception {
		File file = File.createTempFile("taxonomy", ".xml");
		file.deleteOnExit();
		knowledge.saveTaxonomy(file.getPath());
		KnowledgeContainer loaded = new KnowledgeContainer(null);
		loaded.loadTaxonomy(file.getPath());
		assertEquals(describe(knowledge.getRoot()), describe(loaded.getRoot()));
		// Concept 4 is two levels below the root, so this checks that the parent links are rebuilt
		// on load, and not only the ids and labels.
		assertEquals(loaded.getRoot(), TestData.concept(loaded.getRoot(), 4).getParent().getParent());
	}

	@Test
	public void demoSavesItsRuleOntoItsConcept() throws Exception {
		Path dir = Files.createTempDirectory("knowledge");
		Files.copy(Paths.get(programConstants.KNOWLEDGE_TAXONOMY_FILE), dir.resolve("taxonomy.xml"));
		// The demo runs in a separate JVM with this test's class path, and the temp directory is
		// its working directory, so relative paths inside it resolve against that directory. The
		// test then reads the rules.xml written there.
		Process demo = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "privoRix.KnowledgeDemo").directory(dir.toFile()).inheritIO().start();
		// inheritIO shows the demo's output in the test log, and an exit code other than 0 fails
		// the test.
		assertEquals(0, demo.waitFor());
		KnowledgeContainer loaded = new KnowledgeContainer(null);
		loaded.loadTaxonomy(dir.resolve("taxonomy.xml").toString());
		loaded.loadRules(dir.resolve("rules.xml").toString());
		assertEquals("Decrypting", loaded.getRules().get(0).getConceptLabel());
	}

	/**
	 * Builds a recursive id:label(children) string, so two trees give equal strings only if every
	 * level has the same ids, labels and child order.
	 */
	private static String describe(Concept _c) {
		String s = _c.getId() + ":" + _c.getLabel() + "(";
		for (Concept child : _c.getChildren()) {
			s += describe(child);
		}
		return s + ")";
	}

	@Test
	public void treeModelShowsSubConceptsThenRules() {
		ConceptTreeModel model = new ConceptTreeModel(knowledge);
		Concept root = (Concept) model.getRoot();
		// The root has 4 sub-concepts. Concept 4 has one child, a leaf rule that prints as its
		// call names joined by " > ", while concept 4 itself is not a leaf.
		assertEquals(4, model.getChildCount(root));
		assertEquals("File system", ((Concept) model.getChild(root, 0)).getLabel());
		Concept mapping = TestData.concept(root, 4);
		assertEquals(1, model.getChildCount(mapping));
		assertTrue(model.isLeaf(model.getChild(mapping, 0)));
		assertFalse(model.isLeaf(mapping));
		assertEquals("NtQueryVolumeInformationFile > NtDuplicateObject > NtMapViewOfSection", model.getChild(mapping, 0).toString());
	}
}
