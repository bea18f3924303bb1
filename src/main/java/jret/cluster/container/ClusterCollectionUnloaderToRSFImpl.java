/*
 * Fixes the writer type of ClusterCollectionUnloader to RSFWriter. Constructing either variant
 * writes the whole collection to the given writer; closing the writer is left to the caller.
 */
package jret.cluster.container;

import java.io.IOException;

import jret.util.io.RSFWriter;

/**
 * Unloader of ClusterCollection to rsf file  
 *
 */
class ClusterCollectionUnloaderToRSFImpl 
extends ClusterCollectionUnloader<RSFWriter>
{
    public ClusterCollectionUnloaderToRSFImpl(ClusterCollection aClusterCollecton, RSFWriter aWriter) 
        throws IOException
    {
        super(aClusterCollecton,aWriter);
    }

    public ClusterCollectionUnloaderToRSFImpl(ClusterCollection aClusterCollecton, 
            RSFWriter aWriter,
            String aRelation) throws IOException
    {
        super(aClusterCollecton,aWriter,aRelation);
    }

}
