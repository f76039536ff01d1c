package unnamed;

/**
 * Joins KeyPathElement and TreeNode into one type without adding members.
 */
public interface AddressableTreeNode extends KeyPathElement, TreeNode {}
