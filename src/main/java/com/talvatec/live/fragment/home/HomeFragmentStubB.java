/*
 * Another empty final class; it declares no members and carries no behavior.
 */
package com.talvatec.live.fragment.home;

public final class HomeFragmentStubB {
}
