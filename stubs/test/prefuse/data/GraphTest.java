/*
 * Stand-in for prefuse's own GraphTest, which no registry serves: a small test of
 * prefuse.data.Graph, run against the real prefuse jar.
 */
package test.prefuse.data;

import junit.framework.TestCase;
import prefuse.data.Graph;
import prefuse.data.Node;

public class GraphTest extends TestCase {

	public void testNodesEdgesAndDegrees() {
		Graph g = new Graph(true);
		Node a = g.addNode();
		Node b = g.addNode();
		Node c = g.addNode();
		g.addEdge(a, b);
		g.addEdge(a, c);
		assertEquals(3, g.getNodeCount());
		assertEquals(2, g.getEdgeCount());
		assertEquals(2, g.getDegree(a));
		assertEquals(2, a.getOutDegree());
		assertEquals(1, c.getInDegree());
		assertNotNull(g.getEdge(a, b));
		assertNull(g.getEdge(b, a));
	}
}
