/*
 * Fixes the element type of the tree reply at ZTreeNode, giving the parser a concrete class.
 */
package com.velvenor.manageproject.base;

/**
 * Reply of the /ZTree/TreeNodeData/... tree requests: every node of the tree in one flat list.
 */
public class ZTreeNodeListOriginal extends BaseArray<ZTreeNode> {
    private static final long serialVersionUID = 1L;
}
