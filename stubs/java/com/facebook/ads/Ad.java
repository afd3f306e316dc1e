// Stand-in for the Facebook Audience Network SDK (not to be had here; no ad service is rebuilt).
package com.facebook.ads;

public interface Ad {
}
