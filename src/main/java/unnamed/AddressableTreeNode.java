package unnamed;

/**
 * Joins Addressable and TreeNode into one type without adding members.
 */
public interface AddressableTreeNode extends Addressable, TreeNode {}
