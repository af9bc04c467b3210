/*
 * Drives a PortletWrapper through the portal's calls and checks what reaches the application
 * portlet and the broker, and in which order. Both RecordingPortlet and the broker service append
 * to the one static calls list, so their calls interleave in a single sequence. Each test gets
 * fresh settings, a session, a request and a response built over plain maps, and it varies
 * behaviour by editing initParameters, attributes or parameters before start. The wrapper is given
 * only the application class's name, so the recording portlet reaches the list through a static
 * field. Errors the wrapper logs rather than throws are captured into errors.
 */
package com.ibm.wps.pb.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.service.PortalPropertyBrokerService;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;
import com.ibm.wps.portlet.event.EventPhaseListener;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSessionListener;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;
import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributesListener;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributesListener;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.jetspeed.portlet.event.WindowListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives PortletWrapper as the portal does, with the portal's stand-ins and an application portlet that records
 * what reaches it.
 */
public class PortletWrapperTest {

	/** The calls that reach the application portlet and the broker, in order. */
	static final List<String> calls = new ArrayList<String>();

	/** An application portlet that records every call. */
	public static class RecordingPortlet extends PortletAdapter implements ActionListener, MessageListener,
			PortletPageListener, PortletSessionListener, PortletTitleListener, EventPhaseListener, PropertyListener,
			WindowListener, PortletSettingsAttributesListener, PortletApplicationSettingsAttributesListener {
		/**
		 * The no-argument init is recorded apart from init(config), and
		 * initCreatesTheApplicationPortletAndRunsBothInits expects it first.
		 */
		public void init() { calls.add("app servlet init"); }
		public void init(PortletConfig config) throws UnavailableException { super.init(config); calls.add("app init"); }
		public void initConcrete(PortletSettings settings) { calls.add("app initConcrete"); }
		public void destroyConcrete(PortletSettings settings) { calls.add("app destroyConcrete"); }
		/**
		 * The test checks that 42 comes back unchanged through wrapper.getLastModified.
		 */
		public long getLastModified(PortletRequest request) { return 42; }
		/**
		 * Page callbacks write to the response instead of calls, so tests can check where the
		 * application's output sits relative to the header and footer.
		 */
		public void service(PortletRequest request, PortletResponse response) throws IOException { response.getWriter().println("app service"); }
		public void doTitle(PortletRequest request, PortletResponse response) throws IOException { response.getWriter().println("app title"); }
		public void beginPage(PortletRequest request, PortletResponse response) throws IOException { response.getWriter().println("app beginPage"); }
		public void endPage(PortletRequest request, PortletResponse response) throws IOException { response.getWriter().println("app endPage"); }
		public void actionPerformed(ActionEvent event) { calls.add("app action " + event.getActionString()); }
		/**
		 * Only the first value is recorded, and every setProperties call in these tests carries a
		 * single value.
		 */
		public void setProperties(PortletRequest request, PropertyValue[] values) { calls.add("app property " + values[0].getName() + "=" + values[0].getValue()); }
		public void messageReceived(MessageEvent event) { calls.add("app message"); }
		public void login(PortletRequest request) { calls.add("app login"); }
		public void logout(PortletSession session) { calls.add("app logout"); }
		public void beginEventPhase(PortletRequest request) { calls.add("app beginEventPhase"); }
		public void endEventPhase(PortletRequest request) { calls.add("app endEventPhase"); }
		public void windowClosed(WindowEvent event) { calls.add("app windowClosed"); }
		public void windowClosing(WindowEvent event) { calls.add("app windowClosing"); }
		public void windowDetached(WindowEvent event) { calls.add("app windowDetached"); }
		public void windowMaximized(WindowEvent event) { calls.add("app windowMaximized"); }
		public void windowMinimized(WindowEvent event) { calls.add("app windowMinimized"); }
		public void windowRestored(WindowEvent event) { calls.add("app windowRestored"); }
		public void attributeAdded(PortletSettingsAttributeEvent event) { calls.add("app added " + event.getName()); }
		public void attributeReplaced(PortletSettingsAttributeEvent event) { calls.add("app replaced " + event.getName()); }
		public void attributeRemoved(PortletSettingsAttributeEvent event) { calls.add("app removed " + event.getName()); }
		public void attributeAdded(PortletApplicationSettingsAttributeEvent event) { calls.add("app application added"); }
		public void attributeReplaced(PortletApplicationSettingsAttributeEvent event) { calls.add("app application replaced"); }
		public void attributeRemoved(PortletApplicationSettingsAttributeEvent event) { calls.add("app application removed"); }
	}

	/** An application portlet that implements no listener. */
	public static class PlainPortlet extends PortletAdapter {
		/**
		 * Implements no PropertyListener, so
		 * setPropertiesToAPortletThatIsNoPropertyListenerIsLogged can provoke the protocol error.
		 */
		public void service(PortletRequest request, PortletResponse response) { }
	}

	/**
	 * These maps back the config, the settings and the request, so a change made to them before
	 * start, or to attributes later, is what the wrapper reads.
	 */
	private final Map<String, String> initParameters = new HashMap<String, String>();
	private final Map<String, String> attributes = new HashMap<String, String>();
	private final Map<String, String> parameters = new HashMap<String, String>();
	/**
	 * The descriptor found here maps the action showOrder to the parameter orderId and has no
	 * entry for other, as clickToActionDeliversItsPropertyOncePerPageCycle shows.
	 */
	private final PortletContext context = new PortletContext(new File("src/example/webapp"));
	private final PortletSettings settings = new PortletSettings(attributes);
	private final PortletSession session = new PortletSession();
	private final PortletRequest request = new PortletRequest(settings, session, parameters);
	private final StringWriter page = new StringWriter();
	private final PortletResponse response = new PortletResponse(page);
	private final PortletWrapper wrapper = new PortletWrapper();

	/** The errors the wrapper logs. */
	private final List<String> errors = new ArrayList<String>();
	/**
	 * PortletWrapperUtils logs to com.ibm.wps.pb.wrapper.PortletWrapperUtils, a child of this
	 * logger, so its records reach the handler here by propagation.
	 */
	private final Logger log = Logger.getLogger("com.ibm.wps.pb.wrapper");
	private final Handler errorHandler = new Handler() {
		public void publish(LogRecord record) { errors.add(record.getMessage()); }
		public void flush() { }
		public void close() { }
	};

	@Before
	public void setUp() {
		// The list is static and outlives each test, so it has to be emptied first.
		calls.clear();
		initParameters.put("c2a-application-portlet-class", RecordingPortlet.class.getName());
		initParameters.put("c2a-action-descriptor", "c2a-actions.properties");
		// The click-to-action property value comes from this parameter, so deliveries show
		// orderId=42 even where a test passes 7 itself.
		parameters.put("orderId", "42");
		context.addService(PropertyBrokerServiceInternal.class, new PortalPropertyBrokerService(calls));
		// Turning off parent handlers keeps the expected errors off the console.
		log.setUseParentHandlers(false);
		log.addHandler(errorHandler);
	}

	@After
	public void tearDown() {
		// java.util.logging loggers are shared across the JVM, so a handler left attached would
		// also collect errors from later tests.
		log.removeHandler(errorHandler);
	}

	/**
	 * Most calls need both init and initConcrete to have run first.
	 */
	private void start(PortletWrapper portletWrapper) throws Exception {
		portletWrapper.init(new PortletConfig("test", context, initParameters));
		portletWrapper.initConcrete(settings);
	}

	private void action(String action) throws Exception {
		wrapper.actionPerformed(new ActionEvent(request, action));
	}

	@Test
	public void initCreatesTheApplicationPortletAndRunsBothInits() throws Exception {
		start(wrapper);
		assertEquals(Arrays.asList("app servlet init", "app init", "app initConcrete"), calls);
	}

	@Test
	public void initWithoutOrWithABadApplicationClassIsUnavailable() {
		// Each bad class name must make init throw UnavailableException and log one error, which
		// gives two errors in all.
		for (String className : new String[] { null, "no.such.Portlet" }) {
			initParameters.put("c2a-application-portlet-class", className);
			try {
				new PortletWrapper().init(new PortletConfig("test", context, initParameters));
				fail(className);
			} catch (UnavailableException expected) {
			}
		}
		assertEquals(2, errors.size());
	}

	@Test(expected = UnavailableException.class)
	public void initWithoutTheBrokerServiceIsUnavailable() throws Exception {
		// A context with no broker service added must make init fail.
		wrapper.init(new PortletConfig("test", new PortletContext(null), initParameters));
	}

	@Test
	public void c2aEnableFalseSendsActionsStraightOnAndDropsProperties() throws Exception {
		// Upper case still switches click-to-action off, because PortletUtils.isC2AEnabled
		// compares with equalsIgnoreCase.
		attributes.put("c2a-enable", "FALSE");
		start(wrapper);
		// Clearing here drops the init calls, so only what follows is compared.
		calls.clear();
		action("showOrder");
		wrapper.setProperties(request, new PropertyValue[] { new PropertyValue("orderId", "7") });
		wrapper.destroyConcrete(settings);
		// With click-to-action off there is no registerActions and no property, and the action and
		// destroyConcrete reach the application directly.
		assertEquals(Arrays.asList("app action showOrder", "app destroyConcrete"), calls);
	}

	@Test
	public void clickToActionDeliversItsPropertyOncePerPageCycle() throws Exception {
		start(wrapper);
		calls.clear();
		// Trace: other has no descriptor entry and only reaches the application. The first
		// showOrder delivers orderId=42 and sets the session marker. The second showOrder is
		// action only. beginPage registers the actions on first use, calls the broker and clears
		// the marker, so the last showOrder delivers again.
		action("other");
		action("showOrder");
		action("showOrder");
		wrapper.beginPage(request, response);
		action("showOrder");
		assertEquals(Arrays.asList("app action other", "app property orderId=42", "app action showOrder",
				"app action showOrder", "registerActions", "beginPage", "app property orderId=42",
				"app action showOrder"), calls);
	}

	@Test
	public void headerAndFooterSurroundTheApplicationsPageOutput() throws Exception {
		start(wrapper);
		// The second beginPage must not register again, so registerActions is counted once. Only
		// the first four lines of the page are checked.
		wrapper.beginPage(request, response);
		wrapper.endPage(request, response);
		wrapper.beginPage(request, response);
		String[] lines = page.toString().split("\n");
		assertTrue(lines[0].contains("c2a-header"));
		assertEquals("app beginPage", lines[1]);
		assertEquals("app endPage", lines[2]);
		assertTrue(lines[3].contains("c2a-footer"));
		assertEquals(1, Collections.frequency(calls, "registerActions"));
	}

	@Test
	public void pageWithoutActionsOrWithABrokerErrorGetsOnlyTheApplicationsOutput() throws Exception {
		// The missing descriptor is logged and leaves no actions, so the broker gives no header.
		// Inside the event phase the broker throws, and that is logged while the application's
		// output still appears.
		initParameters.put("c2a-action-descriptor", "missing.properties");
		start(wrapper);
		wrapper.beginPage(request, response);
		wrapper.beginEventPhase(request);
		wrapper.beginPage(request, response);
		assertEquals("app beginPage\napp beginPage\n", page.toString());
		assertTrue(errors.get(0).contains("missing.properties"));
		assertTrue(errors.get(1).contains("PropertyBrokerServiceException"));
	}

	@Test
	public void settingsChangeTakesEffectAtTheNextBeginPage() throws Exception {
		start(wrapper);
		// The setting is changed directly, without an attribute event, and the wrapper must pick
		// it up at each beginPage: the first gives no header and the second gives one.
		attributes.put("c2a-enable", "false");
		wrapper.beginPage(request, response);
		attributes.remove("c2a-enable");
		wrapper.beginPage(request, response);
		String[] lines = page.toString().split("\n");
		assertEquals("app beginPage", lines[0]);
		assertTrue(lines[1].contains("c2a-header"));
	}

	@Test
	public void setPropertiesToAPortletThatIsNoPropertyListenerIsLogged() throws Exception {
		initParameters.put("c2a-application-portlet-class", PlainPortlet.class.getName());
		PortletWrapper plain = new PortletWrapper();
		start(plain);
		plain.setProperties(request, new PropertyValue[] { new PropertyValue("orderId", "7") });
		assertTrue(errors.get(0).contains("does not implement PropertyListener"));
	}

	@Test
	public void brokerHearsOfEventPhasesAndLoginFirstAndOfLogoutLast() throws Exception {
		start(wrapper);
		calls.clear();
		wrapper.login(request);
		wrapper.beginEventPhase(request);
		wrapper.endEventPhase(request);
		wrapper.logout(session);
		// The broker hears login and both event phases before the application does, and hears
		// logout after it.
		assertEquals(Arrays.asList("login", "app login", "beginEventPhase", "app beginEventPhase", "endEventPhase",
				"app endEventPhase", "app logout", "logout"), calls);
	}

	@Test
	public void c2aEnableAttributeEventsSwitchClickToActionAndOthersLeaveIt() throws Exception {
		start(wrapper);
		calls.clear();
		PortletSettingsAttributesListener listener = wrapper;
		// Trace: adding c2a-enable=false switches click-to-action off, so the first showOrder
		// carries no property. Removing it sends a null value, which isC2AEnabled treats as on, so
		// the second showOrder delivers orderId=42. Events for title leave the flag as it is.
		// Replacing c2a-enable with false switches it off again, so the value 7 is dropped. Every
		// event also reaches the application.
		listener.attributeAdded(new PortletSettingsAttributeEvent("c2a-enable", "false"));
		listener.attributeReplaced(new PortletSettingsAttributeEvent("title", "Orders"));
		action("showOrder");
		listener.attributeRemoved(new PortletSettingsAttributeEvent("c2a-enable", null));
		listener.attributeRemoved(new PortletSettingsAttributeEvent("title", null));
		action("showOrder");
		listener.attributeReplaced(new PortletSettingsAttributeEvent("c2a-enable", "false"));
		wrapper.setProperties(request, new PropertyValue[] { new PropertyValue("orderId", "7") });
		assertEquals(Arrays.asList("app added c2a-enable", "app replaced title", "app action showOrder",
				"app removed c2a-enable", "app removed title", "app property orderId=42", "app action showOrder",
				"app replaced c2a-enable"), calls);
	}

	@Test
	public void otherCallsPassOnToTheApplication() throws Exception {
		start(wrapper);
		calls.clear();
		wrapper.service(request, response);
		PortletTitleListener titleListener = wrapper;
		titleListener.doTitle(request, response);
		assertEquals("app service\napp title\n", page.toString());
		// The 42 comes from RecordingPortlet.getLastModified.
		assertEquals(42, wrapper.getLastModified(request));
		WindowEvent window = new WindowEvent();
		wrapper.windowClosing(window);
		wrapper.windowClosed(window);
		wrapper.windowDetached(window);
		wrapper.windowMaximized(window);
		wrapper.windowMinimized(window);
		wrapper.windowRestored(window);
		wrapper.messageReceived(new MessageEvent());
		PortletApplicationSettingsAttributeEvent event = new PortletApplicationSettingsAttributeEvent();
		wrapper.attributeAdded(event);
		wrapper.attributeReplaced(event);
		wrapper.attributeRemoved(event);
		// Every window, message and application-settings event must reach the application once, in
		// the order it was sent.
		assertEquals(Arrays.asList("app windowClosing", "app windowClosed", "app windowDetached",
				"app windowMaximized", "app windowMinimized", "app windowRestored", "app message",
				"app application added", "app application replaced", "app application removed"), calls);
	}
}
