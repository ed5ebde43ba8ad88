// Stand-in for the Facebook share dialog (a sign-in service's SDK that doesn't run here):
// FacebookHelper only declares a field of this type.
package com.facebook.share.widget;

public class ShareDialog {
}
