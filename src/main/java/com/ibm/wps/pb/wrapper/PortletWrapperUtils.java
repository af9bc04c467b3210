package com.ibm.wps.pb.wrapper;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;
import com.ibm.wps.pb.utils.portlet.PortletUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;

/**
 * <p>
 * Title: PortletWrapperUtils
 * </p>
 * <p>
 * Description: the click-to-action work of a PortletWrapper: it reads the application portlet's actions from the
 * descriptor named by the init parameter <code>c2a-action-descriptor</code> (action name = name of the request
 * parameter that carries its input property), registers them with the property broker and dispatches actions and
 * messages.
 * </p>
 */
public class PortletWrapperUtils {

	/** The portlet session attribute set once a click-to-action was delivered in this page cycle. */
	private static final String C2A_MESSAGE_PROCESSED = "c2a-message-processed";

	private static Logger log = LogManager.getLogManager().getLogger(PortletWrapperUtils.class);

	private PropertyBrokerServiceInternal pbService = null;

	private PortletWrapper wrapper = null;

	private Portlet appPortlet = null;

	/**
	 * Stays empty unless a descriptor loads; with no entries, every action only goes on to the
	 * ActionListener.
	 */
	private Properties actions = new Properties();

	/**
	 * Relies on the equals and hashCode of PortletSettings; nothing here ever removes an entry.
	 */
	private Set<PortletSettings> registeredSettings = new HashSet<PortletSettings>();

	/**
	 * Reads the click-to-action actions of the application portlet.
	 * 
	 * @param portletConfig
	 *            the wrapper's config
	 * @param pbService
	 *            the property broker service
	 * @param wrapper
	 *            the wrapper that takes the property values
	 * @param appPortlet
	 *            the application portlet
	 */
	public PortletWrapperUtils(PortletConfig portletConfig, PropertyBrokerServiceInternal pbService,
			PortletWrapper wrapper, Portlet appPortlet) {
		this.pbService = pbService;
		this.wrapper = wrapper;
		this.appPortlet = appPortlet;
		String descriptor = portletConfig.getInitParameter("c2a-action-descriptor");
		// Without the init parameter the portlet has no actions, and nothing is logged.
		if (descriptor == null)
			return;
		// A descriptor that can't be read is logged, and the portlet goes on without actions.
		try {
			InputStream in = portletConfig.getContext().getResourceAsStream(descriptor);
			// A missing resource comes back as null; turning it into an exception sends it down
			// the same logging path as a read error.
			if (in == null)
				throw new FileNotFoundException(descriptor);
			try {
				actions.load(in);
			} finally {
				// Closed in finally, so a failed load does not leave the stream open.
				in.close();
			}
		} catch (IOException e) {
			// Drops the entries a partial load kept, so the portlet has either all its actions or
			// none.
			actions.clear();
			log.message(100, "PortletWrapperUtils", PropertyBrokerMessages.FAILED_TO_READ_ACTION_DESCRIPTOR_1,
					new Object[] { descriptor }, e);
		}
	}

	/**
	 * @return the click-to-action flag that the settings give now
	 */
	public boolean toggleC2AEnabledFlagIfNecessary(boolean c2aEnabled, PortletSettings portletSettings) {
		// The passed flag is ignored; only the current settings count.
		return PortletUtils.isC2AEnabled(portletSettings);
	}

	/**
	 * @return for the attribute <code>c2a-enable</code>, the flag its new value gives; else the flag given
	 */
	public boolean toggleC2AEnabledFlagIfNecessary(boolean c2aEnabled, PortletSettingsAttributeEvent psevent) {
		// Other attribute names keep the flag. A removed c2a-enable has the value null, which
		// turns click-to-action on.
		if (psevent.getName().equals("c2a-enable"))
			return PortletUtils.isC2AEnabled(psevent.getValue());
		return c2aEnabled;
	}

	/**
	 * Registers the actions with the property broker once for each concrete portlet.
	 */
	public void registerActionsIfNecessary(PortletSettings portletSettings, PortletRequest request,
			PortletResponse response, PortletContext context) {
		// add is false for settings seen before, so each concrete portlet is registered once,
		// however many pages it shows.
		if (registeredSettings.add(portletSettings))
			pbService.registerActions(portletSettings, actions);
	}

	/**
	 * For an action of the descriptor, and once a page cycle, passes the value of its request parameter to the
	 * wrapper's <code>setProperties</code>; then every action reaches the application's ActionListener.
	 * 
	 * @param aE
	 *            the action event
	 * @exception PortletException
	 *                if the application portlet throws it
	 */
	public void dispatchActionPerformed(ActionEvent aE) throws PortletException {
		PortletRequest request = aE.getRequest();
		String parameter = actions.getProperty(aE.getActionString());
		// The session marker lets only the first described action of a page cycle set properties.
		// For example, showOrder twice gives one orderId=42; later actions, until
		// clearC2AMessageProcessed, reach only the ActionListener.
		if (parameter != null && request.getPortletSession().getAttribute(C2A_MESSAGE_PROCESSED) == null) {
			this.wrapper.setProperties(request,
					new PropertyValue[] { new PropertyValue(parameter, request.getParameter(parameter)) });
			// Set after delivery, so if setProperties throws, the next action tries again.
			request.getPortletSession().setAttribute(C2A_MESSAGE_PROCESSED, Boolean.TRUE);
		}
		// Properties go first, so the application's actionPerformed already sees the value; a
		// portlet that is no ActionListener gets no action.
		if (this.appPortlet instanceof ActionListener)
			((ActionListener) this.appPortlet).actionPerformed(aE);
	}

	/**
	 * Passes the message to the application's MessageListener.
	 * 
	 * @param messageEvent
	 *            the message event
	 * @exception PortletException
	 *                if the application portlet throws it
	 */
	public void dispatchMessageReceived(MessageEvent messageEvent) throws PortletException {
		if (this.appPortlet instanceof MessageListener)
			((MessageListener) this.appPortlet).messageReceived(messageEvent);
	}

	/**
	 * Removes the processed marker, so the next page cycle delivers a click-to-action again.
	 */
	public void clearC2AMessageProcessed(PortletRequest request) {
		// The marker lives in the session, so until this runs no further property is delivered to
		// that session.
		request.getPortletSession().removeAttribute(C2A_MESSAGE_PROCESSED);
	}
}
