/*
 * Stand-in for prefuse's own TreeTest, which no registry serves: a small test of
 * prefuse.data.Tree, run against the real prefuse jar.
 */
package test.prefuse.data;

import junit.framework.TestCase;
import prefuse.data.Node;
import prefuse.data.Tree;

public class TreeTest extends TestCase {

	public void testChildrenAndDepth() {
		Tree t = new Tree();
		Node root = t.addRoot();
		Node child = t.addChild(root);
		Node grandChild = t.addChild(child);
		t.addChild(root);
		assertEquals(root, t.getRoot());
		assertEquals(2, root.getChildCount());
		assertEquals(2, grandChild.getDepth());
		assertEquals(child, grandChild.getParent());
	}
}
