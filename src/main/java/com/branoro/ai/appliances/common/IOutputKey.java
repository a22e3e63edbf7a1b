/*
 * Defines the text labels placed in front of field values in log output, grouped by the Wi-Fi or
 * network object they describe, plus a few general result, request and timing labels. Labels in
 * different groups can share the same text, such as "ssid:" and "bssid:", so a printed line alone
 * does not show which group's constant produced it.
 */
package com.branoro.ai.appliances.common;

/**
 * 打印字段信息表
 * 
 *
 */
public interface IOutputKey
{
	//WifiConfiguration
	String LOG_WC_SSID="ssid:";
	String LOG_WC_BSSID="bssid:";
	String LOG_WC_STATUS="status:";
	String LOG_WC_NID="id:";
	
	//WifiInfo
	String LOG_WI_SSID="ssid:";
	String LOG_WI_HIDDEN="Hidden SSID:";
	String LOG_WI_BSSID="bssid:";
	String LOG_WI_NID="id:";
	String LOG_WI_RSSI="rssi:";
	String LOG_WI_LINK_SPEED="Link speed:";
	String LOG_WI_IP="ip_address:";
	String LOG_WI_STATE="wpa_state:";
	String LOG_WI_MAC="address:";
	
	//NetWorkInfo
	String LOG_NI_TYPE="type:";
	String LOG_NI_SUBTYPE="subtype:";
	String LOG_NI_STATE="state:";
	String LOG_NI_REASON="reason:";
	String LOG_NI_SSID="extra:";
	String LOG_NI_ROAMING="roaming:";
	String LOG_NI_AVAILABLE="isAvailable:";
	
	//WifiSecurity
	String LOG_WIFI_DORMANCY="wifi_dormancy:";
	String LOG_WIFI_ENABLE="wifi_enable:";
	
	//ScanResult
	String LOG_SR_SSID="ssid:";
	String LOG_SR_BSSID="bssid:";
	String LOG_SR_SECURITY="flags";
	String LOG_SR_LEVEL="signal level";
	String LOG_SR_BAND="frequency:";
	
	//AP
	String LOG_AP_SSID="ap_ssid:";
	String LOG_AP_SECURITY="ap_security:";
	String LOG_AP_HIDDEN="ap_hidden:";
	String LOG_AP_PASSWORD="ap_password:";

	/**
	 * These last labels are not tied to any one object group.
	 */
	String LOG_FAIL_REASON="fail_reason:";
	
	String LOG_RETURN_RESULT = "return_result:";
	String LOG_REQUEST_ID = "request_id:";
	String LOG_RETURN = "return:";
	String LOG_SPEND_TIME = "spend_time:";
	
}
