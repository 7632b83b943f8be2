package com.milazo.gf.client.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2, from its keys resultStatus and memo.
 */
public class PayResult
{
	private String resultStatus;
	private String memo;

	public PayResult(Map<String, String> rawResult)
	{
		if (rawResult != null)
		{
			resultStatus = rawResult.get("resultStatus");
			memo = rawResult.get("memo");
		}
	}

	public String getResultStatus()
	{
		return resultStatus;
	}

	public String getMemo()
	{
		return memo;
	}
}
