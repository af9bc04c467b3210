// Stands in for the portal's event-phase listener, which the portal calls; not this project's code.
package com.ibm.wps.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

public interface EventPhaseListener {

	void beginEventPhase(PortletRequest portletRequest);

	void endEventPhase(PortletRequest portletRequest);
}
