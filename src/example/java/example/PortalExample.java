/*
 * Runs one wrapped OrderPortlet through the portal's call sequence for a single request given on
 * the command line, then prints the page and the list of broker calls. The arguments become the
 * action string, request parameters and the c2a-enable setting. A PortalPropertyBrokerService
 * records each call it gets into brokerCalls, and it is reached through the context's services.
 * The wrapper is configured by two init parameters: the application portlet's class and the action
 * descriptor. The calls must keep the portal's order: endEventPhase clears the broker's
 * event-phase flag, and beginPage would throw while that flag is set.
 */
package example;

import com.ibm.wps.pb.service.PortalPropertyBrokerService;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;
import com.ibm.wps.pb.wrapper.PortletWrapper;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Plays the portal's part for one wrapped OrderPortlet and one request, and prints the page and the broker's calls.
 */
public class PortalExample {

	/**
	 * @param args
	 *            the action, then request parameters as <code>name=value</code>; <code>c2a-enable=value</code> sets
	 *            that portlet setting
	 */
	public static void main(String[] args) throws Exception {
		// args[0] is the action string, so running with no arguments exits with status 1.
		if (args.length == 0) {
			System.err.println("usage: PortalExample action [name=value ...] [c2a-enable=true|false]");
			System.exit(1);
		}
		Map<String, String> parameters = new HashMap<String, String>();
		Map<String, String> attributes = new HashMap<String, String>();
		// Starting at 1 skips the action. With a limit of 2, "note=a=b" gives name "note" and
		// value "a=b", and an argument without "=" gets the value "".
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			(pair[0].equals("c2a-enable") ? attributes : parameters).put(pair[0], pair.length > 1 ? pair[1] : "");
		}
		List<String> brokerCalls = new ArrayList<String>();
		PortletContext context = new PortletContext(new File("src/example/webapp"));
		// Sharing brokerCalls lets the broker's calls be printed once the run has finished.
		context.addService(PropertyBrokerServiceInternal.class, new PortalPropertyBrokerService(brokerCalls));
		Map<String, String> initParameters = new HashMap<String, String>();
		initParameters.put("c2a-application-portlet-class", OrderPortlet.class.getName());
		// The descriptor is read as a resource of the context rooted at src/example/webapp.
		initParameters.put("c2a-action-descriptor", "c2a-actions.properties");
		PortletSettings settings = new PortletSettings(attributes);
		PortletSession session = new PortletSession();
		PortletRequest request = new PortletRequest(settings, session, parameters);
		StringWriter page = new StringWriter();
		PortletResponse response = new PortletResponse(page);

		PortletWrapper wrapper = new PortletWrapper();
		wrapper.init(new PortletConfig("OrderPortlet", context, initParameters));
		wrapper.initConcrete(settings);
		wrapper.login(request);
		wrapper.beginEventPhase(request);
		wrapper.actionPerformed(new ActionEvent(request, args[0]));
		wrapper.endEventPhase(request);
		wrapper.beginPage(request, response);
		wrapper.doTitle(request, response);
		wrapper.service(request, response);
		wrapper.endPage(request, response);
		wrapper.logout(session);
		wrapper.destroyConcrete(settings);
		System.out.print(page);
		System.out.println("broker calls: " + brokerCalls);
	}
}
