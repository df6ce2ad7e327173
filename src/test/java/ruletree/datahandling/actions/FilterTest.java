/*
 * Runs each terminal and non-terminal filter on one loaded grammar and compares its output with
 * the same condition applied by the calls and rules helpers, so each expected list keeps the
 * container's order. It also chains filters by feeding each result into the next perform, and
 * checks that and and or groups return their combined result as an ActionResult of the right
 * category.
 */
package ruletree.datahandling.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;

import ruletree.TestData;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.DataContainer.NonTerminalDataStructure;
import ruletree.datahandling.DataContainer.TerminalDataStructure;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByEqualityOfOccurrencyInTraces;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByFilteredCalls;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByGrammarOccurrence;
import ruletree.datahandling.actions.filtering.NonTerminalFilterById;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByInputOccurrence;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByKnowledgeOfRule;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByLength;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByMultipliedTraces;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByOccurrenceInTrace;
import ruletree.datahandling.actions.filtering.NonTerminalFilterBySelectedCalls;
import ruletree.datahandling.actions.filtering.TerminalFilterByCallsOfRule;
import ruletree.datahandling.actions.filtering.TerminalFilterById;
import ruletree.datahandling.actions.filtering.TerminalFilterByName;
import ruletree.datahandling.actions.filtering.TerminalFilterByOccurrence;
import ruletree.datahandling.actions.filtering.TerminalFilterByUsedInRule;
import ruletree.datahandling.actions.grouping.NonTerminalActionGroup;
import ruletree.datahandling.actions.grouping.TerminalActionGroup;

public class FilterTest {

	/**
	 * A new instance per test method means the knowledge states set in one test do not leak into
	 * another.
	 */
	private final DataContainer container = TestData.load("C000-0073");

	/**
	 * Builds a reference list by filtering the container's full id list with a predicate. Filter
	 * output is compared with it by list equality, so both the order and the contents must match.
	 */
	private List<Integer> calls(Predicate<TerminalDataStructure> _p) {
		return container.getTerminalDataStructureIdList().stream()
				.filter(id -> _p.test(container.getTerminalDataStructureById(id))).collect(Collectors.toList());
	}

	private List<Integer> rules(Predicate<NonTerminalDataStructure> _p) {
		return container.getNonTerminalDataStructureIdList().stream()
				.filter(id -> _p.test(container.getNonTerminalDataStructureById(id))).collect(Collectors.toList());
	}

	@Test
	public void terminalFiltersKeepTheMatchingCallsAndChain() {
		TerminalFilterById id = new TerminalFilterById(container);
		// The bounds are given high first, yet the range from 104458 to 108025 is expected, so the
		// bounds are taken in either order, with both ends included.
		id.setParameter(108025, 104458);
		assertEquals(calls(t -> t.getCallId() >= 104458 && t.getCallId() <= 108025), id.perform());
		TerminalFilterByName name = new TerminalFilterByName(container);
		// Without setCaseSensitive, "get" is expected to match names that contain it in any case.
		name.setParameter("get");
		assertEquals(calls(t -> t.getCallName().toLowerCase().contains("get")), name.perform());
		TerminalFilterByOccurrence occurrence = new TerminalFilterByOccurrence(container);
		// Both bounds are included: occurrences of 4 and 17 are kept.
		occurrence.setParameter(4, 17);
		assertEquals(calls(t -> t.getOccurrence() >= 4 && t.getOccurrence() <= 17), occurrence.perform());
		TerminalFilterByUsedInRule usedInRule = new TerminalFilterByUsedInRule(container);
		usedInRule.setParameter(10);
		assertEquals(calls(t -> t.getRuleList().contains(10)), usedInRule.perform());

		// Each perform(list) narrows the list it is given, so chaining the four filters and-s
		// their conditions; on this grammar one call id remains.
		List<Integer> chained = container.getTerminalDataStructureIdList();
		for (DataActions a : Arrays.<DataActions>asList(id, name, occurrence, usedInRule)) {
			chained = a.perform(chained);
		}
		// the chain of TestDataActions on this grammar
		assertEquals(Arrays.asList(107639), chained);
		// getResult returns the last output of usedInRule, and that filter ran last in the chain.
		assertEquals(chained, usedInRule.getResult());
	}

	@Test
	public void callsOfRuleFollowTheRuleAndNameFilterHonoursCase() {
		TerminalFilterByCallsOfRule callsOfRule = new TerminalFilterByCallsOfRule(container);
		callsOfRule.setParameter(145);
		assertEquals(container.getNonTerminalDataStructureById(145).getIncludedCallList(), callsOfRule.perform());
		// Reusing the filter with an unknown rule id gives an empty list.
		callsOfRule.setParameter(9999);
		assertTrue(callsOfRule.perform().isEmpty());

		TerminalFilterByName name = new TerminalFilterByName(container);
		// In case-sensitive mode "Get" matches only names with that exact case.
		name.setCaseSensitive(true);
		name.setParameter("Get");
		assertEquals(calls(t -> t.getCallName().contains("Get")), name.perform());
		// perform with a list only looks at the ids given: of these two, only 108025 matches.
		assertEquals(Arrays.asList(108025), name.perform(Arrays.asList(100287, 108025)));
	}

	@Test
	public void nonTerminalFiltersKeepTheMatchingRules() {
		NonTerminalFilterByGrammarOccurrence grammar = new NonTerminalFilterByGrammarOccurrence(container);
		// The grammar occurrence bounds are also given high first and are expected as the range
		// from 1 to 10.
		grammar.setParameter(10, 1);
		assertEquals(rules(r -> r.getGrammarOccurrence() >= 1 && r.getGrammarOccurrence() <= 10), grammar.perform());
		NonTerminalFilterById id = new NonTerminalFilterById(container);
		id.setParameter(0, 50);
		assertEquals(rules(r -> r.getRuleNumber() <= 50), id.perform());
		NonTerminalFilterByInputOccurrence input = new NonTerminalFilterByInputOccurrence(container);
		input.setParameter(10, 50);
		assertEquals(rules(r -> r.getInputOccurrence() >= 10 && r.getInputOccurrence() <= 50), input.perform());
		NonTerminalFilterByLength length = new NonTerminalFilterByLength(container);
		length.setParameter(2, 4);
		assertEquals(rules(r -> r.getNumberOfIncludedCalls() >= 2 && r.getNumberOfIncludedCalls() <= 4), length.perform());
		NonTerminalFilterByOccurrenceInTrace inTrace = new NonTerminalFilterByOccurrenceInTrace(container);
		// The expected list checks only the upper bound 3.
		inTrace.setParameter(1, 3);
		assertEquals(rules(r -> r.getOccurrenceInTraces() <= 3), inTrace.perform());

		NonTerminalFilterByEqualityOfOccurrencyInTraces equal = new NonTerminalFilterByEqualityOfOccurrencyInTraces(container);
		// setEqualOccurrency on its own keeps every rule; the filter does nothing until it is made
		// active.
		equal.setEqualOccurrency();
		assertEquals(container.getNonTerminalDataStructureIdList(), equal.perform());
		// Once active, only rules whose occurrence is equal in all traces are kept, and the test
		// requires that at least one rule is left.
		equal.setActive(true);
		assertEquals(rules(r -> r.getEqualOccurrence()), equal.perform());
		assertTrue(!equal.getResult().isEmpty());
	}

	@Test
	public void multipliedTracesMatchMultiplesOfTheTraceCount() {
		int traces = container.getNumberOfTraces();
		NonTerminalFilterByMultipliedTraces mult = new NonTerminalFilterByMultipliedTraces(container);
		// While inactive, the filter keeps every rule. Once active, factors 2 and 1 (again in
		// either order) keep input occurrences of one or two times the trace count; with 3 traces,
		// 3 and 6 pass and 9 does not.
		mult.setParameter(2, 1, NonTerminalFilterByMultipliedTraces.OccurrenceType.INPUT);
		assertEquals(container.getNonTerminalDataStructureIdList(), mult.perform());
		mult.setActive(true);
		List<Integer> expected = rules(r -> r.getInputOccurrence() == traces || r.getInputOccurrence() == 2 * traces);
		assertTrue(!expected.isEmpty());
		assertEquals(expected, mult.perform());
		// On grammar occurrence, factors 1 to 100 are expected to keep every positive multiple of
		// the trace count.
		mult.setParameter(1, 100, NonTerminalFilterByMultipliedTraces.OccurrenceType.GRAMMAR);
		assertEquals(rules(r -> r.getGrammarOccurrence() > 0 && r.getGrammarOccurrence() % traces == 0), mult.perform());
	}

	@Test
	public void callSelectionKeepsRulesHoldingOneOfTheCalls() {
		NonTerminalFilterBySelectedCalls selected = new NonTerminalFilterBySelectedCalls(container);
		selected.setParameter(new ArrayList<>(Arrays.asList(107639, 107965)));
		List<Integer> expected = rules(r -> r.getIncludedCallList().contains(107639) || r.getIncludedCallList().contains(107965));
		assertEquals(expected, selected.perform());
		// sorted and without repeats, whatever the input order
		assertEquals(Arrays.asList(6, 10, 52), selected.perform(Arrays.asList(52, 6, 52, 10, 6)));
		NonTerminalFilterByFilteredCalls filtered = new NonTerminalFilterByFilteredCalls(container);
		filtered.setParameter(new ArrayList<>(Arrays.asList(108026)));
		assertEquals(rules(r -> r.getIncludedCallList().contains(108026)), filtered.perform());
		// An empty call list gives no rules at all.
		filtered.setParameter(new ArrayList<Integer>());
		assertTrue(filtered.perform().isEmpty());
	}

	@Test
	public void knowledgeFilterKeepsTheChosenStates() {
		// States are set on rules 10 and 52 first. With its default parameters the filter keeps
		// every rule, whatever its state.
		container.getNonTerminalDataStructureById(10).setKnowledgeStateForRule(DataContainer.KnowledgeState.full);
		container.getNonTerminalDataStructureById(52).setKnowledgeStateForRule(DataContainer.KnowledgeState.partial);
		NonTerminalFilterByKnowledgeOfRule knowledge = new NonTerminalFilterByKnowledgeOfRule(container);
		assertEquals(container.getNonTerminalDataStructureIdList(), knowledge.perform());
		// (false,true,true) keeps 10 and 52, and (false,false,true) keeps only 10. So the third
		// flag selects full and the second selects partial, and every other rule here matches
		// neither flag.
		knowledge.setParameter(false, true, true);
		assertEquals(Arrays.asList(10, 52), knowledge.perform());
		knowledge.setParameter(false, false, true);
		assertEquals(Arrays.asList(10), knowledge.perform());
	}

	@Test
	public void andGroupJoinsTheFiltersInTheFirstOrder() {
		TerminalFilterByName name = new TerminalFilterByName(container);
		name.setParameter("get");
		TerminalFilterByOccurrence occurrence = new TerminalFilterByOccurrence(container);
		occurrence.setParameter(4, 17);
		// A group without setFilterMethod joins its members with and: only calls that pass both
		// the name and the occurrence filter are kept, in container order.
		TerminalActionGroup group = new TerminalActionGroup();
		group.add(name);
		group.add(occurrence);
		ActionResult result = group.perform();
		assertEquals(DataActions.ActionCategory.terminal, result.getActionCategory());
		assertEquals(calls(t -> t.getCallName().toLowerCase().contains("get") && t.getOccurrence() >= 4 && t.getOccurrence() <= 17),
				result.getIndexList());
	}

	@Test
	public void orGroupsUniteTheFilterResults() {
		TerminalFilterByName name = new TerminalFilterByName(container);
		name.setParameter("get");
		TerminalFilterByUsedInRule usedInRule = new TerminalFilterByUsedInRule(container);
		usedInRule.setParameter(10);
		TerminalActionGroup calls = new TerminalActionGroup();
		calls.add(name);
		calls.add(usedInRule);
		calls.setFilterMethod(TerminalActionGroup.FilterMethod.or);
		// The or results are compared as sets, because the test does not check the order of the
		// union.
		assertEquals(new HashSet<>(calls(t -> t.getCallName().toLowerCase().contains("get") || t.getRuleList().contains(10))),
				new HashSet<>(calls.perform().getIndexList()));

		NonTerminalFilterByLength length = new NonTerminalFilterByLength(container);
		length.setParameter(2, 2);
		NonTerminalFilterById id = new NonTerminalFilterById(container);
		id.setParameter(0, 10);
		NonTerminalActionGroup rules = new NonTerminalActionGroup();
		rules.add(length);
		rules.add(id);
		rules.setFilterMethod(NonTerminalActionGroup.FilterMethod.or);
		ActionResult result = rules.perform();
		assertEquals(DataActions.ActionCategory.nonTerminal, result.getActionCategory());
		assertEquals(new HashSet<>(rules(r -> r.getNumberOfIncludedCalls() == 2 || r.getRuleNumber() <= 10)), new HashSet<>(result.getIndexList()));
		// Switching the same group to and gives the intersection, which is compared as a list in
		// container order.
		rules.setFilterMethod(NonTerminalActionGroup.FilterMethod.and);
		assertTrue(rules.perform().getIndexList().contains(10));
		assertEquals(rules(r -> r.getNumberOfIncludedCalls() == 2 && r.getRuleNumber() <= 10), rules.perform().getIndexList());
	}
}
