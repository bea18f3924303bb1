/*
 * Converts a Bunch clustering text file into RSF "contain" relations in a single pass. Each input
 * line must have the form "SS(cluster) = a, b, c". Each listed entity becomes one line "contain
 * cluster entity" in the output file. The constructor does all the work and closes both files
 * before it returns or throws.
 */
package jret.bunch.library;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jret.util.io.RSFRelation;

import org.apache.log4j.Logger;

public class ConvertorBunch2RSF 
{
    static Logger logger = Logger.getLogger( ConvertorBunch2RSF.class );
         
    public ConvertorBunch2RSF(String aInputFileName,String aOutputFileName)  throws
                                                                       FileNotFoundException,
                                                                       IOException,
                                                                       IllegalBunchFormatException                                                         
    {
        super();
        
        BufferedReader br = 
            new BufferedReader(new FileReader(aInputFileName));
        // Opening the writer creates or empties the output file before any line is checked.
        BufferedWriter bw = new BufferedWriter(new FileWriter(aOutputFileName));
        
        try
        {
            String line_to_parse = br.readLine();
        
            // Group 1 is the cluster name and group 2 the entity list. Because find() is used and
            // not matches(), text before "SS(" is accepted.
            Pattern extractor_entities_and_cluster_name 
                = Pattern.compile("SS\\((.*)\\) = (.*)");

            // Splits only on a comma followed by at least one whitespace character, so "a,b" stays
            // one entity name.
            Pattern entities_spliter  = Pattern.compile("\\,\\s+");
        
            Matcher cluster_name_and_entities_matcher = null; 
        
            while (line_to_parse != null)
            {
            
                cluster_name_and_entities_matcher = 
                    extractor_entities_and_cluster_name.matcher(line_to_parse);

                boolean found = cluster_name_and_entities_matcher.find();
            

                // The first line that does not match aborts the conversion; lines written before
                // it stay in the output file.
                if(found==false)
                {
                    logger.error("Unrecognized record format. Record is " + line_to_parse);
                    throw new IllegalBunchFormatException();
                }
            
                String cluster_name = cluster_name_and_entities_matcher.group(1);
            
                String entities_names_list = cluster_name_and_entities_matcher.group(2);
            
                // Example: "SS(c1) = x, y" gives two relations, contain c1 x and contain c1 y. An
                // empty input file gives an empty output file.
                String[] enitites_names = entities_spliter.split(entities_names_list);
            
                for(String name : enitites_names)
                {
                    RSFRelation rel = new RSFRelation("contain",cluster_name,name);
                
                    bw.write(rel.toString());
                    bw.newLine();
                }
            
                line_to_parse =  br.readLine();
            
            }
        
            logger.trace("Converot completed read the input file");
        
            bw.flush();
        }
        finally
        {
            br.close();
            bw.close();
        }
    }

}
