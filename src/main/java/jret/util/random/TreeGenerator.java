/*
 * Builds a random Tree from a Cluster by recursive splitting. Generate draws a depth and hands a
 * clone of the stored cluster to generateTree. generateTree asks the collection generator to split
 * the cluster into sub-clusters and adds one node per non-empty part under the tree root. It then
 * either grafts that part's own recursively built tree beneath the node with merge, or hangs the
 * part's elements there as leaves. When the top-level call yields no tree, Generate falls back to
 * a one-level tree, and checked tree exceptions are logged and rethrown as InternalError.
 */
package jret.util.random;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Random;

import javax.naming.InvalidNameException;

import jret.cluster.container.Cluster;
import jret.cluster.container.ClusterCollection;
import jret.common.object.Node;
import jret.tree.container.NodeAlreadyExistException;
import jret.tree.container.NodeNotFoundException;
import jret.tree.container.Tree;

import org.apache.log4j.Logger;

public class TreeGenerator {

  static Logger logger = Logger.getLogger(TreeGenerator.class);

  // max allowed level of deep
  private int _maxDeep;
  private Cluster _initialCluster;
  private Tree _tree;
  private Random _rand = new Random();
  /**
   * Splits a cluster into the sub-clusters that become sibling nodes; its category limit is the
   * constructor's aMaxChilder.
   */
  private IClusterCollectionGenerator _collectionRand;

  public TreeGenerator(Cluster aCluster, int aMaxChilder, int aMaxDeep) {
    this._maxDeep = aMaxDeep;
    this._initialCluster = (Cluster) aCluster.clone();
    this._collectionRand = new ClusterCollectionGenerator(aMaxChilder);
  }

  public TreeGenerator(Cluster aCluster, IClusterCollectionGenerator aCollectionGenerator,
                       int aMaxChilder, int aMaxDeep) {
    this._maxDeep = aMaxDeep;
    this._initialCluster = (Cluster) aCluster.clone();
    this._collectionRand = aCollectionGenerator;
    // The supplied generator object itself is reconfigured, so any other user of the same instance
    // also gets this child limit.
    this._collectionRand.setMaxCategories(aMaxChilder);
  }

  public Tree Generate(Cluster aCluster) {
    if (null == aCluster) {
      throw new IllegalArgumentException("Cluster cannot be null");
    }
    this._initialCluster = (Cluster) aCluster.clone();
    return this.Generate();
  }

  /**
   * The depth comes from Random.nextInt(_maxDeep), so it lies in 0.._maxDeep-1, and _maxDeep must
   * be positive or nextInt throws IllegalArgumentException.
   */
  public Tree Generate() {
    this._tree = this.generateTree((Cluster) this._initialCluster.clone(),
                                   this._rand.nextInt(this._maxDeep), 0);
    // A null tree means the drawn depth was below 2 or the cluster had fewer than 2 elements; the
    // fallback node carries the cluster's name, which is the name insertClusterIntoTree looks up
    // to attach each element as a leaf.
    if (this._tree == null) {
      this._tree = new Tree();
      try {
        this._tree.insert(
            this._tree.getRoot(), new Node(this._initialCluster.getName()));
      } catch (InvalidNameException ex) {
        logger.error("BUG failed insert Node into Tree", ex);
        throw new InternalError("BUG failed insert Node into Tree");
      } catch (NodeAlreadyExistException ex) {
        logger.error("BUG failed insert Node into Tree. " +
                     "The Input node already exist", ex);
        throw new InternalError("BUG failed insert Node into Tree. The Input " +
                                "node already exist");
      }
      insertClusterIntoTree(this._tree, this._initialCluster);
    }
    return this._tree;
  }

  /**
   * Returns null when aMaxDeep is below 2 or the cluster has fewer than two elements, and callers
   * then insert the elements as leaves. Each child draws nextInt(aMaxDeep), so depth strictly
   * shrinks: with aMaxDeep 3 a child drawing 0 or 1 stops at once, while one drawing 2 recurses
   * with nextInt(2), which can only stop.
   */
  private Tree generateTree(Cluster aCluster, int aMaxDeep, int aLevel) {
    if (aMaxDeep < 2) {
      return null;
    }
    if (aCluster.size() < 2) {
      return null;
    }
    Tree tree = new Tree();
    // The level suffix separates names by depth: a top-level cluster C becomes CL0, and a
    // sub-cluster S passed down becomes SL1.
    aCluster.setName(aCluster.getName() + "L" + aLevel);
    ClusterCollection collection = this._collectionRand.Generate(aCluster);
    Enumeration en = collection.elements();

    while (en.hasMoreElements()) {
      Cluster cluster = (Cluster)en.nextElement();
      // An empty part would only add a node with nothing beneath it, so it is skipped.
      if (cluster.isEmpty()) {
        continue;
      }
      Tree tmp_tree = generateTree(
          (Cluster)cluster.clone(), this._rand.nextInt(aMaxDeep), aLevel + 1);

      try {
        // This node must exist before grafting or leaf insertion, since both locate it by the
        // sub-cluster's name.
        tree.insert(tree.getRoot(), new Node(cluster.getName()));
        if (null != tmp_tree) {
          logger.debug(" Merge tree [" + tree + "] with tree [" + tmp_tree + "] in " + "node [" +
                       cluster.getName() + "]");
          merge(tree.findNode(cluster.getName()), tree, tmp_tree);
        } else {
          insertClusterIntoTree(tree, cluster);
        }
      } catch (NodeNotFoundException ex) {
        logger.error("BUG failed find Node in Tree", ex);
        throw new InternalError("BUG failed find Node in Tree");
      } catch (InvalidNameException ex) {
        logger.error("BUG failed insert Node into Tree", ex);
        throw new InternalError("BUG failed insert Node into Tree");
      } catch (NodeAlreadyExistException ex) {
        logger.error("BUG failed insert Node into Tree. The Input node " +
                     "already exist", ex);
        throw new InternalError("BUG failed insert Node into Tree. The Input " +
                                "node already exist");
      }
    } // end while

    return tree;
  }

  private void insertClusterIntoTree(Tree aTree, Cluster aCluster) {
    if (null == aTree) {
      logger.error("BUG Input tree cannot be equal null");
      throw new InternalError("BUG Input tree cannot be equal null");
    }
    Enumeration en = aCluster.elements();

    while (en.hasMoreElements()) {
      Node node = (Node)en.nextElement();

      try {
        aTree.insert(aTree.findNode(aCluster.getName()), node);
      } catch (NodeAlreadyExistException ex) {
        logger.error("BUG failed insert Node into Tree. The Input node " +
                     "already exist", ex);
        throw new InternalError("BUG failed insert Node into Tree. The Input " +
                                "node already exist");
      } catch (NodeNotFoundException ex) {
        logger.error("BUG failed to find Node in Tree", ex);
        throw new InternalError("BUG failed to find Node in Tree");
      }
    }
  }

  /**
   * Copies the branch tree's top-level children under aNode. If the branch also holds a node equal
   * to aNode, a second pass copies that node's children too, so its subtree lands under aNode
   * without a duplicate of aNode.
   */
  private void merge(Node aNode, Tree aDestinationTree, Tree aBranchTree) {

    mergeBranches(aNode, aDestinationTree, aBranchTree, aBranchTree.getRoot());
    if (aBranchTree.isNodeExist(aNode)) {
      mergeBranches(aNode, aDestinationTree, aBranchTree, aNode);
    }
  }

  private void mergeBranches(Node aDestinationNode, Tree aDestinationTree,
                             Tree aBranchTree, Node aSourceNode) {

    if (!aDestinationTree.isNodeExist(aDestinationNode)) {
      throw new InternalError("BUG Node does not belong to the Destination " +
                              "Tree");
    }
    if (!aBranchTree.isNodeExist(aSourceNode)) {
      throw new InternalError("BUG Node does not belong to the Destination " +
                              "Tree");
    }

    ArrayList<Node> children = aBranchTree.getChildrens(aSourceNode);
    Iterator it = children.iterator();

    while (it.hasNext()) {
      Node node = (Node)it.next();
      try {
        if (aBranchTree.isExternal(node)) {
          aDestinationTree.insert(aDestinationNode, node);
        } else {
          // A child equal to the destination is skipped, because inserting it would nest the
          // destination under itself; merge's second pass copies its children instead.
          if (!node.equals(aDestinationNode)) {
            Tree tmp_tree = aBranchTree.getTree(node);
            aDestinationTree.insert(aDestinationNode, tmp_tree);
          }
        }
      } catch (NodeAlreadyExistException ex) {
        logger.error("BUG failed insert Node into Tree. " +
                     "The Input node already exist", ex);
        throw new InternalError("BUG failed insert Node into Tree. The Input " +
                                "node already exist");
      }
    }
  }

} // end TreeGenerator
