// Stand-in for the AiDesk customer-service SDK (not served by any registry here): the type of the service desk.
package aideskconfig;

public enum ServiceType { finance }
