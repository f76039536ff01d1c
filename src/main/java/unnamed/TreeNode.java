/*
 * Contract for a named node that can add nodes to two given lists.
 */
package unnamed;

import java.util.List;

public interface TreeNode {

  String getName();

  void addChildren(List<TreeNode> children, List<TreeNode> subtree);
}
