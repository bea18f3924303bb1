package jret.tree.container;

import jret.common.iterfaces.IProcessCallback;
import jret.common.object.Node;

import org.apache.log4j.Logger;

/**
 * Tree is a objet how manage tree methods. This class will create a string 
 * how represent the tree.
 */
public class ConvertTreeToStringTour implements IProcessCallback< Node >
{
    static Logger logger = Logger.getLogger( 
                ConvertTreeToStringTour.class );
    
    /** Tree string */
    private String 	_path = new String("");
    /** The tree to convert to a string*/
    private Tree 	_tree;
  /**
   * ConvertTreeToStringTour()
   * <br>
   * Construct the represent string of a tree. Internally will get the 
   * represent string by touring the tree.
   * <pre>
   * <b>Modifiers:</b><DL><DD>public</DD><DL>
   * <b>Throws:</b> none pre.
   * </pre>  
   * @param aTree the tree to convert
   */  
    public  ConvertTreeToStringTour( Tree aTree )
    {
        _tree = aTree;
        // The string is built once, here in the constructor; later changes to the tree do not show
        // in toString.
        _tree.tour( this );
    }
    public void process(Node aNode)
    {
        /* This is the root of the tree and we do not need to do any thing*/
        if( _tree.isRoot(aNode))
        {
            return;
        }
        // Each non-root node adds one line, for example "Father Node [A]Son Node[B]\r\n". A tree
        // holding only its root yields an empty string.
        _path = _path + "Father Node [" + _tree.parent( aNode ) + "]" + "Son Node[" + aNode + "]\r\n";
    }
    public String toString()
    {
        return _path;
    }
   
}
