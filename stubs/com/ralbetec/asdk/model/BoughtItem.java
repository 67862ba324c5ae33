// Stand-in for a payment SDK type that only its handler interfaces name (a billing service, not
// rebuilt here).
package com.ralbetec.asdk.model;

public class BoughtItem {
}
