/*
 * Abstract item type that implements Labeled but declares no members of its own.
 */
package com.app.model;

import com.app.core.Labeled;

public abstract class BaseItem implements Labeled {

}
