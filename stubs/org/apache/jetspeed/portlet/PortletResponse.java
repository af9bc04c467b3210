// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/** Writes the portlet's markup to the writer the portal reads. */
public class PortletResponse {

	private final PrintWriter writer;

	public PortletResponse(Writer page) {
		this.writer = new PrintWriter(page, true);
	}

	public PrintWriter getWriter() throws IOException {
		return writer;
	}
}
