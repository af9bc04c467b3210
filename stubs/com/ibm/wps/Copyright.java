// Stands in for the portal's copyright notice; not this project's code.
package com.ibm.wps;

public class Copyright {

	public static final String SHORT = "Copyright notice of the portal (stand-in)";
}
