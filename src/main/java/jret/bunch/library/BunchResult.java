/*
 * Holds the outcome of one Bunch clustering level: its MQ value, its level index, its number of
 * clusters and the RSF file holding its clusters. It is set once in the constructor and only read
 * afterwards.
 */
package jret.bunch.library;

public class BunchResult
{
    private double _mq_value;
    private int _level;
    private String _file_name;
    private int _number_of_clusters;
    
    public BunchResult(double aMQ, int aLevel, int aNumberOfCluters, String aFileName)
    {
        _mq_value = aMQ;
        _level = aLevel;
        _number_of_clusters = aNumberOfCluters; 
        _file_name = aFileName;
    }
    
    public String getFileName() { return _file_name; }
    public int getLevel() { return _level; }
    public double getMQValue() { return _mq_value; }
    
    public int getClustersNumber()
    {
        return _number_of_clusters;
    }
}
