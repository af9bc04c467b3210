// Stands in for the portal's portlet API, which the portal hands to this portlet; not this project's code.
package org.apache.jetspeed.portlet.event;

/** A message sent to the portlet. */
public class MessageEvent {
}
