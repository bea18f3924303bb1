package jret.cluster.container;

import java.io.IOException;

import jret.util.io.RSFWriter;

/**
 * Public adapter that unloads a ClusterCollection into an rsf file
 *
 */
public class ClusterCollectionUnloaderToRSF 
{
    /**
     * Opens the RSF file and writes the whole collection during construction, using the contain
     * relation.
     */
    public ClusterCollectionUnloaderToRSF(ClusterCollection aCol, String aFileName) 
        throws IOException
    {
        RSFWriter writer = new RSFWriter(aFileName);
        new ClusterCollectionUnloaderToRSFImpl(aCol,writer);
    }

    /**
     * aRelation replaces "contain" as the relation name of every record.
     */
    public ClusterCollectionUnloaderToRSF(ClusterCollection aCol, 
            String aFileName,
            String aRelation) throws IOException
    {
        RSFWriter writer = new RSFWriter(aFileName);
        
        new ClusterCollectionUnloaderToRSFImpl(aCol,writer,aRelation);
    }

}
