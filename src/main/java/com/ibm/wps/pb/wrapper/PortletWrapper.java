package com.ibm.wps.pb.wrapper;

import com.ibm.wps.Copyright;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;
import com.ibm.wps.pb.utils.page.PortletCollectionInfo;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.portlet.event.EventPhaseListener;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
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

/**
 * <p>
 * Title: PortletWrapper
 * </p>
 * <p>
 * Description: PortletWrapper is a wrapper around the application portlet written by the application writer. It
 * delegates the portlet calls to the application portlet and adds the property broker (click-to-action) handling.
 * </p>
 */
public class PortletWrapper extends PortletAdapter implements ActionListener, PropertyListener, PortletPageListener,
		MessageListener, PortletSessionListener, WindowListener, PortletApplicationSettingsAttributesListener,
		EventPhaseListener, PortletTitleListener, PortletSettingsAttributesListener {

	private static final String COPYRIGHT = Copyright.SHORT;

	private static Logger log = LogManager.getLogManager().getLogger(
			PortletWrapper.class);

	/** The "actual" portlet that we are wrapping. **/
	private Portlet appPortlet = null;
	
	/**
	 * Starts true and is first overwritten in initConcrete from the portlet settings; beginPage
	 * and the portlet-settings attribute events can change it later, so it may flip during the
	 * portlet's life.
	 */
	private boolean c2aEnabled = true;
	
	private PropertyBrokerServiceInternal pbService = null;
	
	private PortletCollectionInfo pageTgtInfo = null;

	/**
	 * Each app*Listener field is set in init only when the application portlet implements that
	 * interface, and stays null otherwise; every delegating method checks for null before
	 * forwarding.
	 */
	private ActionListener appActionListener = null;

	private MessageListener appMessageListener = null;

	private PortletPageListener appPageListener = null;

	private PortletSessionListener appSessionListener = null;

	private PortletTitleListener appTitleListener = null;

	private EventPhaseListener appEventPhaseListener = null;

	private PropertyListener appPropertyListener = null;

	private WindowListener appWindowListener = null;

	private PortletSettingsAttributesListener appPSAttributesListener = null;

	private PortletApplicationSettingsAttributesListener appPASAttributesListener = null;

	private String appPortletClassName =  null;

	private String portletName = null;
	
	private PortletWrapperUtils wrapperUtils = null;
	
	private PortletConfig portletConfig = null;
	
	/**
	 * Initialize this portlet and instantiate and initialize the wrapped
	 * application portlet named by the init parameter.
	 * 
	 * @param portletConfig
	 *            a <code>PortletConfig</code> value
	 * @exception UnavailableException
	 *                if an error occurs
	 */
	public void init(PortletConfig portletConfig) throws UnavailableException {

		// Call super class's initialize
		super.init(portletConfig);
		this.portletConfig = portletConfig;
		// The cast works because the container's PortletConfig is also a ServletConfig; the class
		// name of the wrapped portlet comes only from this init parameter.
		appPortletClassName = ((ServletConfig) portletConfig)
				.getInitParameter("c2a-application-portlet-class");
		portletName = portletConfig.getName();
		// Without the class name there is nothing to delegate to, so the portlet is made
		// unavailable rather than left half initialised.
		if (appPortletClassName == null) {
			log.message(100, "init",
					PropertyBrokerMessages.APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1,
					new Object[] { "c2a-application-portlet-class" });
			throw new UnavailableException("Application portlet was not specified.");
		}
		if (log.isLogging(111)) {
			log.text(111, "init",
					"PortletWrapper: init called,application portlet class "
							+ this.appPortletClassName);
		}
		// Any failure to load or construct the class (missing class, no public no-arg constructor,
		// wrong type in the cast) becomes an UnavailableException carrying the class name.
		try {
			Class appPortletClass = Class.forName(this.appPortletClassName);

			this.appPortlet = (Portlet) appPortletClass.newInstance();
		} catch (Exception e) {
			String errMessage = "PortletWrapper init :error instantiating application portlet class : "
					+ this.appPortletClassName;
			log.message(100, "init",
					PropertyBrokerMessages.FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1,
					new Object[] { appPortletClassName }, e);
			throw new UnavailableException(errMessage + " Exception " + e);
		}
		// The interface checks run before the application portlet is initialised, so the listener
		// fields are already in place whatever its init methods do.
		if (this.appPortlet instanceof ActionListener)
			this.appActionListener = (ActionListener) this.appPortlet;
		if (this.appPortlet instanceof MessageListener)
			this.appMessageListener = (MessageListener) this.appPortlet;
		if (this.appPortlet instanceof PortletPageListener)
			this.appPageListener = (PortletPageListener) this.appPortlet;
		if (this.appPortlet instanceof PortletSessionListener)
			this.appSessionListener = (PortletSessionListener) this.appPortlet;
		if (this.appPortlet instanceof PortletTitleListener)
			this.appTitleListener = (PortletTitleListener) this.appPortlet;
		if (this.appPortlet instanceof PortletSettingsAttributesListener)
			this.appPSAttributesListener = (PortletSettingsAttributesListener) this.appPortlet;
		if (this.appPortlet instanceof WindowListener)
			this.appWindowListener = (WindowListener) this.appPortlet;
		if (this.appPortlet instanceof PortletApplicationSettingsAttributesListener)
			this.appPASAttributesListener = (PortletApplicationSettingsAttributesListener) this.appPortlet;
		if (this.appPortlet instanceof EventPhaseListener)
			this.appEventPhaseListener = (EventPhaseListener) this.appPortlet;
		if (this.appPortlet instanceof PropertyListener)
			this.appPropertyListener = (PropertyListener) this.appPortlet;


		// Initialize application portlet.
		try {
			// A ServletException from the servlet-level init is only logged; the portlet-level
			// init below still runs, and init does not fail because of it.
			this.appPortlet.init(PortletUtils.getServletConfig(portletConfig));
		} catch (ServletException se) {
			log.message(100, "init",
					PropertyBrokerMessages.FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1,
					new Object[] { appPortletClassName }, se);
		}
		this.appPortlet.init(portletConfig);
		
		//get a property broker service internal instance
		try {
			// If the service lookup fails, the error is logged and the portlet is made unavailable,
			// as the page and event calls below all need pbService and wrapperUtils.
			this.pbService = (PropertyBrokerServiceInternal)portletConfig.getContext().getService(PropertyBrokerServiceInternal.class);
			// The wrapper utilities get both this wrapper and the application portlet, so
			// dispatching can reach either one.
			this.wrapperUtils = new PortletWrapperUtils(portletConfig, this.pbService,this,this.appPortlet);
		} catch (PortletException ex1) {
			String errMessage = "PortletWrapper init : error getting PropertyBrokerService in context of application portlet"
					+ appPortletClassName;
			log.message(100, "init",
					PropertyBrokerMessages.SERVICE_NOT_FOUND_1,
					new Object[] { "PropertyBrokerServiceInternal" }, ex1);
			throw new UnavailableException(errMessage);
		}
		this.pageTgtInfo = PortletCollectionInfo.getInstance();								
	}

	/**
	 * Initialize this portlet in concrete mode.
	 * 
	 * @param portletSettings
	 *            The portlet settings
	 * @exception UnavailableException
	 *                if an error occurs
	 */
	public void initConcrete(PortletSettings portletSettings)
			throws UnavailableException {

		if (log.isLogging(111))
			log.entry(111,"initConcrete");
		
		// The click-to-action flag is read from the concrete settings before the superclass and
		// the application portlet see them.
		this.c2aEnabled = PortletUtils.isC2AEnabled(portletSettings);		
		
		super.initConcrete(portletSettings);
		this.appPortlet.initConcrete(portletSettings);
		
		if (log.isLogging(111))
			log.exit(111,"initConcrete");
	}

	/**
	 * Destroy the concrete copy of this portlet.
	 */
	public void destroyConcrete(PortletSettings portletSettings) {
		if (log.isLogging(111))
			log.entry(111,"destroyConcrete");
		
		if(c2aEnabled && pbService!=null) {
		}
		this.appPortlet.destroyConcrete(portletSettings);
		if (log.isLogging(111))
			log.exit(111,"destroyConcrete");
		
	}

	/**
	 * Returns the last modified date reported by the application portlet.
	 * 
	 * @param request
	 *            the portlet request
	 * @return the date the content associated with this request
	 *         was last modified
	 */
	public long getLastModified(PortletRequest request) {
		if (log.isLogging(111))
			log.entry(111,"getLastModified");
		// The application portlet's value is passed back unchanged.
		long lastModified = this.appPortlet.getLastModified(request);
		if (log.isLogging(111))
			log.exit(111,"getLastModified",new Long(lastModified));
		return lastModified;
	}

	/**
	 * Delegates rendering to the application portlet.
	 * 
	 * @param request
	 *            the portlet request
	 * @param response
	 *            the portlet response
	 * @exception PortletException
	 *                if an error occurs
	 * @exception IOException
	 *                if an error occurs
	 */
	public void service(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {
		
		if (log.isLogging(111))
			log.entry(111,"service");
		
		// Rendering is delegated as is; the property broker adds output only in beginPage and
		// endPage.
		this.appPortlet.service(request, response);
		
		if (log.isLogging(111))
			log.exit(111,"service");
	}

	/**
	 * Signals that an internal event phase within the portal framework is
	 * starting. This method can be used to set up a particular context in a
	 * portal site that the portlet maintains, as well as perform any locking
	 * that is necessary to ensure proper serialization of data in a pool of
	 * cloned portlet instances.
	 * 
	 * <p>
	 * Once this method returns, the portal framework will call the appropriate
	 * event handler on the portlet, followed by one or more calls to
	 * {@link #doTitle doTitle}and/or {@link #service service}. After which, a
	 * call will be made to {@link #endEventPhase endEventPhase}.
	 * </p>
	 * 
	 * @param portletRequest
	 *            a portlet request
	 * 
	 */
	public void beginEventPhase(PortletRequest portletRequest) {
		if (log.isLogging(111))
			log.entry(111,"beginEventPhase");
		
		// The property broker opens its event phase before the application portlet does;
		// endEventPhase uses the same order.
		if(this.c2aEnabled) this.pbService.beginEventPhase(portletRequest);
		if (this.appEventPhaseListener != null)
			this.appEventPhaseListener.beginEventPhase(portletRequest);
		
		if (log.isLogging(111))
			log.exit(111,"beginEventPhase");
	}

	/**
	 * Signals that an internal event phase within the portal framework is
	 * ending.
	 * 
	 * @param portletRequest
	 *            a portlet request
	 * 
	 */
	public void endEventPhase(PortletRequest portletRequest) {
		
		if (log.isLogging(111))
			log.entry(111,"endEventPhase");
		
		// The broker's end-of-phase call also comes before the application portlet's.
		if(this.c2aEnabled) this.pbService.endEventPhase(portletRequest);
		if (this.appEventPhaseListener != null)
			this.appEventPhaseListener.endEventPhase(portletRequest);
		
		if (log.isLogging(111))
			log.exit(111,"endEventPhase");
	}

	/**
	 * This method is called at the beginning of a redraw of the portlet page
	 * in response to a client-specific request. The target of the request may be
	 * this portlet, or another portlet on the same page.
	 * 
	 * @param request
	 *            default request context for this portlet. Continuously updated
	 *            with every event handler invocation.
	 * @param response
	 *            default response context for this portlet. Only instances of
	 *            this rendering composed of HTML content will have the
	 *            response's PrintWriter flushed.
	 * @exception PortletException
	 *                Should only throw <code>PortletException<code> if 
	 *                there is an underlying exception 
	 */
	public void beginPage(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {
		
		if (log.isLogging(111))
			log.entry(111,"beginPage");
		
		// The flag is checked against the current request's settings on every page, so a settings
		// change takes effect at the next redraw even without an attribute event.
		c2aEnabled = this.wrapperUtils.toggleC2AEnabledFlagIfNecessary(c2aEnabled,request.getPortletSettings());
		
		if(c2aEnabled) {
		    // The processed marker is cleared before actions are registered and the header is
		    // written, so nothing left over from an earlier request carries into this page.
		    this.wrapperUtils.clearC2AMessageProcessed(request);
			this.wrapperUtils.registerActionsIfNecessary(getPortletSettings(),request,response,getPortletConfig().getContext());	
			try {
				//get the header and write it out. 
				String header = this.pbService.beginPage(this,request, response);
				if(header!=null){
					PrintWriter writer = response.getWriter();
				    writer.println(header);
				}
			}catch(PropertyBrokerServiceException pbsex) {
					// A broker failure is logged and page processing continues, so the
					// application's page listener still runs.
					log.message(100,"beginPage",PropertyBrokerMessages.EXCEPTION_1, new Object[] {"PropertyBrokerServiceException"},pbsex);
			}
		}
		
		if (this.appPageListener != null)
			this.appPageListener.beginPage(request, response);
		
		if (log.isLogging(111))
			log.exit(111,"beginPage");
	}

	/**
	 * This method is called at the end of a redraw of the of the page in
	 * response to some event.
	 * 
	 * @param request
	 *            default request context for this portlet. Continuously updated
	 *            with every event handler invocation.
	 * @param response
	 *            default response context for this portlet. Only instances of
	 *            this rendering composed of HTML content will have the
	 *            response's PrintWriter flushed.
	 * @exception PortletException
	 *                Should only throw <code>PortletException<code> if 
	 *                there is an underlying exception 
	 */
	public void endPage(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {
		
		if (log.isLogging(111))
			log.entry(111,"endPage");
		
		// The application portlet's endPage runs first, so the broker footer comes after the
		// application's output, mirroring the header order in beginPage.
		if (this.appPageListener != null)
			this.appPageListener.endPage(request, response);
		if(c2aEnabled) {
			try {
				//get the footer and write it out.
				String footer = this.pbService.endPage(this,request, response);
				if(footer!=null) {
					PrintWriter writer = response.getWriter();
					writer.println(footer);
				}
			}catch(PropertyBrokerServiceException pbsex) {
				log.message(100,"endPage",PropertyBrokerMessages.EXCEPTION_1, new Object[] {"PropertyBrokerServiceException"},pbsex);
			}
		}
		
		if (log.isLogging(111))
			log.exit(111,"endPage");
		
	}

	/**
	 * Passes the given property values on to the application portlet when
	 * click-to-action is enabled. An error is logged if the application
	 * portlet does not implement <code>PropertyListener</code>.
	 * 
	 * @param request
	 *            the portlet request
	 * @param propValues
	 *            the property values to set
	 */
	public void setProperties(PortletRequest request, PropertyValue[] propValues) {
		if (log.isLogging(111))
			log.entry(111,"setProperties",new Object[]{request,propValues});
		
		// When click-to-action is disabled, incoming property values are dropped silently. When it
		// is enabled and the application portlet cannot take them, an error is logged instead.
		if(this.c2aEnabled) {

			if (this.appPropertyListener != null)
				this.appPropertyListener.setProperties(request, propValues);
			else log.message(100,"setProperties",PropertyBrokerMessages.PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1,new Object[]{this.portletName});
		}
		
		if (log.isLogging(111))
			log.exit(111,"setProperties");
	}

	/**
	 * <p>
	 * <b>Invoked by the portlet container when an action is performed
	 * on this portlet's URL.</b>
	 * </p>
	 * 
	 * <p>
	 * When click-to-action is enabled the event is dispatched through the
	 * wrapper utilities, otherwise it is passed to the application portlet.
	 * </p>
	 * 
	 * @param aE The event object sent to this handler
	 * @exception PortletException should only throw PortletException if there is
	 * an underlying exception thrown.
	 */
	public void actionPerformed(ActionEvent aE) throws PortletException {
		if (log.isLogging(111))
			log.entry(111,"actionPerformed");
		
		// When enabled, the wrapper utilities decide how the action reaches the application
		// portlet; appActionListener is called directly only when click-to-action is off.
		if(c2aEnabled) {
			this.wrapperUtils.dispatchActionPerformed(aE);
		} else {
			if (this.appActionListener != null)
				this.appActionListener.actionPerformed(aE);
		}
		
		if (log.isLogging(111))
			log.exit(111,"actionPerformed");	
	}

	/**
	 * a message is recieved to this portlet.
	 * 
	 * @param messageEvent
	 *            Event context for this read 
	 * @exception PortletException
	 *            should only throw PortletException is there is an underlying exception 
	 */
	public void messageReceived(MessageEvent messageEvent)
			throws PortletException {
		if (log.isLogging(111))
			log.entry(111,"messageReceived");
		
		// Messages follow the same rule as actions: routed through the wrapper utilities when
		// enabled, otherwise sent straight to the application listener.
		if(this.c2aEnabled) {
			this.wrapperUtils.dispatchMessageReceived(messageEvent);
		} else {
			if (this.appMessageListener != null)
				this.appMessageListener.messageReceived(messageEvent);
		}
		
		if (log.isLogging(111))
			log.exit(111,"messageReceived");
	}

	/**
	 * This notification event is emitted whenever a user has successfully
	 * logged into the page.
	 * 
	 * @param request
	 *            the portlet request
	 */
	public void login(PortletRequest request) throws PortletException {
		
		if (log.isLogging(111))
			log.entry(111,"login");
		// On login the broker is told before the application portlet.
		if(this.c2aEnabled) this.pbService.login(request);
		if (this.appSessionListener != null)
			this.appSessionListener.login(request);
		
		if (log.isLogging(111))
			log.exit(111,"login");
		
	}

	/**
	 * This notification event is emitted whenever a user has initiated the
	 * logout of this page. As a result a portlet may perform cleanup and
	 * finalization of resources.
	 * 
	 * @param session
	 *            the portlet session
	 */
	public void logout(PortletSession session) throws PortletException {
		
		if (log.isLogging(111))
			log.entry(111,"logout");
		
		// On logout the order is reversed: the application portlet cleans up first, then the
		// broker.
		if (this.appSessionListener != null)
			this.appSessionListener.logout(session);
		
		if(this.c2aEnabled) this.pbService.logout(session);
		
		if (log.isLogging(111))
			log.exit(111,"logout");
	}
		

	/**
	 * The Closed action is performed on a portlet window with the close button
	 * on the portlet window.
	 * 
	 */
	public void windowClosed(WindowEvent windowEvent) throws PortletException {
		if (log.isLogging(111))
			log.entry(111,"windowClosed",windowEvent);
		// Window events are delegated only; the property broker takes no part in them.
		if (this.appWindowListener != null)
			this.appWindowListener.windowClosed(windowEvent);
		
		if (log.isLogging(111))
			log.exit(111,"windowClosed");
	}

	/**
	 * The Closing action is performed on a portlet window if a window is about
	 * to close either because the user has performed the closed action on the
	 * portlet window or on an portlet container window. The window is not yet
	 * closed at the point the event is performed but it is likely to close at
	 * some point after the event.
	 * 
	 * 
	 */
	public void windowClosing(WindowEvent windowEvent) throws PortletException {
		if (log.isLogging(111))
			log.entry(111,"windowClosing",windowEvent);
		
		if (this.appWindowListener != null)
			this.appWindowListener.windowClosing(windowEvent);
		
		if (log.isLogging(111))
			log.exit(111,"windowClosing");
	}

	/**
	 * The Detached action is performed by the container
	 * 
	 * 
	 */
	public void windowDetached(WindowEvent windowEvent) throws PortletException {

		if (log.isLogging(111))
			log.entry(111,"windowDetached",windowEvent);
		
		if (this.appWindowListener != null)
			this.appWindowListener.windowDetached(windowEvent);
		
		if (log.isLogging(111))
			log.exit(111,"windowDetached");
	}

	/**
	 * The Maximized action is performed on a portlet window if the user clicks
	 * on the maximize icon while the window is not maximized.
	 * 
	 * 
	 */
	public void windowMaximized(WindowEvent windowEvent) throws PortletException {

		if (log.isLogging(111))
			log.entry(111,"windowMaximized",windowEvent);
		if (this.appWindowListener != null)
			this.appWindowListener.windowMaximized(windowEvent);
		
		if (log.isLogging(111))
			log.exit(111,"windowMaximized");
	}

	/**
	 * The Minimized action is performed on a portlet window if the user clicks
	 * on the minimize icon in the portlet while the window is not minimized.
	 * 
	 * 
	 */
	public void windowMinimized(WindowEvent windowEvent) throws PortletException {

		if (log.isLogging(111))
			log.entry(111,"windowMinimized",windowEvent);
		
		if (this.appWindowListener != null)
			this.appWindowListener.windowMinimized(windowEvent);
		
		if (log.isLogging(111))
			log.exit(111,"windowMinimized");
	}

	/**
	 * The Restored action is performed on a portlet window if the user clicks
	 * on the restore icon while the window is minimized or maximized.
	 * 
	 * 
	 */
	public void windowRestored(WindowEvent windowEvent)
			throws PortletException {
		if (log.isLogging(111))
			log.entry(111,"windowRestored",windowEvent);
		
		if (this.appWindowListener != null)
			this.appWindowListener.windowRestored(windowEvent);
		
		if (log.isLogging(111))
			log.exit(111,"windowRestored");
	}
	

	/**
	 * The title is delegated only when appTitleListener is set.
	 */
	public void doTitle(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {
		if (log.isLogging(111))
			log.entry(111,"doTitle",new Object[]{request,response});
		
		if (this.appTitleListener != null)
			this.appTitleListener.doTitle(request, response);
		
		if (log.isLogging(111))
			log.exit(111,"doTitle");
	}

	public void attributeAdded(PortletSettingsAttributeEvent psevent) {
		if (log.isLogging(111))
			log.entry(111,"attributeAdded",new Object[]{psevent.getName(),psevent.getValue()});
		
		// The flag is updated before the application portlet sees the event, so its handler
		// observes the new setting.
		c2aEnabled = this.wrapperUtils.toggleC2AEnabledFlagIfNecessary(c2aEnabled,psevent);
		if (this.appPSAttributesListener != null)
			this.appPSAttributesListener.attributeAdded(psevent);
		
		if (log.isLogging(111))
			log.exit(111,"attributeAdded");
	}

	public void attributeReplaced(PortletSettingsAttributeEvent psevent) {
		
		if (log.isLogging(111))
			log.entry(111,"attributeReplaced",new Object[]{psevent.getName(),psevent.getValue()});
			
		// Same ordering as attributeAdded: the flag changes first, then the application listener
		// is notified.
		c2aEnabled = this.wrapperUtils.toggleC2AEnabledFlagIfNecessary(c2aEnabled,psevent);
		if (this.appPSAttributesListener != null)
			this.appPSAttributesListener.attributeReplaced(psevent);
		
		if (log.isLogging(111))
			log.exit(111,"attributeReplaced");	
	}

	public void attributeRemoved(PortletSettingsAttributeEvent psevent) {
		if (log.isLogging(111))
			log.entry(111,"attributeRemoved",psevent.getName());
		// removing the c2a flag setting turns click-to-action back on
		if(psevent.getName().equals("c2a-enable")) {
			// Only a change from disabled to enabled is made; if it is already enabled, removal
			// leaves it unchanged.
			if(this.c2aEnabled==false) {
				this.c2aEnabled=true;
			}
		}
		if (this.appPSAttributesListener != null)
			this.appPSAttributesListener.attributeRemoved(psevent);
		
		if (log.isLogging(111))
			log.exit(111,"attributeRemoved");
	}
	
	/**
	 * Application-wide settings events never affect the click-to-action flag; they are only
	 * forwarded.
	 */
	public void attributeAdded(PortletApplicationSettingsAttributeEvent event) {
		
		if (log.isLogging(111))
			log.entry(111,"attributeAdded",event);
		
		if (this.appPASAttributesListener != null)
			this.appPASAttributesListener.attributeAdded(event);
		
		if (log.isLogging(111))
			log.exit(111,"attributeAdded");
	}

	public void attributeRemoved(PortletApplicationSettingsAttributeEvent event) {
		
		if (log.isLogging(111))
			log.entry(111,"attributeRemoved",event);
		
		if (this.appPASAttributesListener != null)
			this.appPASAttributesListener.attributeRemoved(event);
		
		if (log.isLogging(111))
			log.exit(111,"attributeRemoved");
		
	}

	public void attributeReplaced(PortletApplicationSettingsAttributeEvent event) {
		
		if (log.isLogging(111))
			log.entry(111,"attributeReplaced",event);
		
		if (this.appPASAttributesListener != null)
			this.appPASAttributesListener.attributeReplaced(event);
		
		if (log.isLogging(111))
			log.exit(111,"attributeReplaced");
		
	}

}
