/*
 * Stand-in for prefuse's own test suite of prefuse.visual, which no registry serves: a small
 * test of that part, run against the real prefuse jar.
 */
package test.prefuse.visual;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import prefuse.Visualization;
import prefuse.data.Graph;
import prefuse.visual.VisualGraph;

public class All_PrefuseVisual_Tests extends TestCase {

	public static Test suite() {
		return new TestSuite(All_PrefuseVisual_Tests.class, "Test for test.prefuse.visual");
	}

	public void testVisualGraphMirrorsGraph() {
		Graph g = new Graph();
		g.addEdge(g.addNode(), g.addNode());
		VisualGraph vg = new Visualization().addGraph("graph", g);
		assertEquals(2, vg.getNodeCount());
		assertEquals(1, vg.getEdgeCount());
	}
}
