// Stand-in for the AiDesk customer-service SDK (not served by any registry here): the industry of the service desk.
package aideskconfig;

public enum AiDeskIndustry { finance }
