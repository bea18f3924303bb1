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
     * Opens the RSF file, writes the whole collection during construction, using the contain
     * relation, and closes the file.
     */
    public ClusterCollectionUnloaderToRSF(ClusterCollection aCol, String aFileName) 
        throws IOException
    {
        RSFWriter writer = new RSFWriter(aFileName);
        try
        {
            new ClusterCollectionUnloaderToRSFImpl(aCol,writer);
        }
        finally
        {
            writer.close();
        }
    }

    /**
     * aRelation replaces "contain" as the relation name of every record.
     */
    public ClusterCollectionUnloaderToRSF(ClusterCollection aCol, 
            String aFileName,
            String aRelation) throws IOException
    {
        RSFWriter writer = new RSFWriter(aFileName);
        
        try
        {
            new ClusterCollectionUnloaderToRSFImpl(aCol,writer,aRelation);
        }
        finally
        {
            writer.close();
        }
    }

}
