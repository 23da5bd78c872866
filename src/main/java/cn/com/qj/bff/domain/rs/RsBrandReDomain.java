/*
 * Subclass of RsBrandDomain that declares no fields or methods of its own.
 */
package cn.com.qj.bff.domain.rs;

public class RsBrandReDomain extends RsBrandDomain {
}
