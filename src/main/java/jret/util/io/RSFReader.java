package jret.util.io;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Class for reading RSF file line by line
 * 
 *
 */
public class RSFReader {

	/// Static logger.
	static Logger logger = Logger.getLogger(RSFReader.class);

	/// Reader to read lines
	private BufferedReader _br = null;
	/// Filename to read
	private String _fileName = null;

	/**
	 * Constructor
	 * @param aFileName - Filename to read
	 * @throws FileNotFoundException - File not found
	 */
	RSFReader(String aFileName) throws FileNotFoundException {
		logger.trace("Enter in constructer" + ": aFileName " + aFileName);
		_br = new BufferedReader(new FileReader(aFileName));

		_fileName = aFileName;
		logger.trace("Leave constructer: " + " ");

	}  

	/**
	 * Reading one line from file
	 * @return Relation that was read
	 * @throws IOException - IO exception
	 * @throws IllegalRSFFormatException - Illegal format exception
	 */
	RSFRelation read() 
												 throws IOException, IllegalRSFFormatException {

		logger.trace("Enter in Read");
		RSFRelation node = null;
		
		String line = _br.readLine();
		if (line == null) {
			logger.warn("Reached end of file [ " + _fileName +" ]");
			return null;
		}
		
		logger.trace("Leave Read");

		// Tokens are split on whitespace, so names cannot contain spaces.
		StringTokenizer st = new StringTokenizer(line);
		// 3 tokens mean relation, left, right; 4 tokens add a weight. Any other count, including a
		// blank line with 0 tokens, is a format error.
		switch (st.countTokens()) {
		case 3:
			node = new RSFRelation();
			node.setRelation(st.nextToken());
			node.setLeft(st.nextToken());
			node.setRight(st.nextToken());
			return node;
		case 4:
			node = new RSFRelation();
			node.setRelation(st.nextToken());
			node.setLeft(st.nextToken());
			node.setRight(st.nextToken());
			// A non-numeric fourth token throws NumberFormatException from Double.parseDouble, not
			// IllegalRSFFormatException.
			node.setWeight(st.nextToken());
			return node;
		default:
			logger.error("Unrecognized record format. Record is " + line );
			throw new IllegalRSFFormatException();
		}
	}
	
	/**
	 * End of read
	 * @throws IOException IOException
	 */
	void close() throws IOException {
		_br.close();
	}
}
