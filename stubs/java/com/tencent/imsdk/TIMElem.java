// Stand-in for a Tencent IM message element: the IM service cannot be reached here.
package com.tencent.imsdk;

public class TIMElem {
}
