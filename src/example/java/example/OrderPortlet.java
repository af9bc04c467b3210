package example;

import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.pb.property.PropertyValue;

import java.io.IOException;
import java.io.PrintWriter;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * An application portlet as an application writer gives it to the wrapper: it shows the last action and the
 * property values it was given.
 */
public class OrderPortlet extends PortletAdapter implements ActionListener, PropertyListener, PortletTitleListener {

	/**
	 * Null until the first action, so a page shown before any action reads "action: null".
	 */
	private String lastAction = null;

	/**
	 * Starts empty, so service writes no property line before setProperties is called.
	 */
	private PropertyValue[] propValues = new PropertyValue[0];

	/** Remembers the action. */
	public void actionPerformed(ActionEvent aE) {
		this.lastAction = aE.getActionString();
	}

	/** Remembers the property values. */
	public void setProperties(PortletRequest request, PropertyValue[] propValues) {
		// The array is kept as given, not copied.
		this.propValues = propValues;
	}

	/** Writes the title. */
	public void doTitle(PortletRequest request, PortletResponse response) throws IOException {
		response.getWriter().println("<h2>Orders</h2>");
	}

	/** Writes the last action and the property values. */
	public void service(PortletRequest request, PortletResponse response) throws IOException {
		PrintWriter writer = response.getWriter();
		writer.println("<p>action: " + this.lastAction + "</p>");
		for (PropertyValue propValue : this.propValues)
			writer.println("<p>property: " + propValue.getName() + "=" + propValue.getValue() + "</p>");
	}
}
