// Stand-in for the Appnext SDK's operation config (not served): the values ConfigHelper parses.
package com.appnext.base.data.model;

public class ConfigData
{
    private final String key;
    private final String operationType;
    private final String mode;

    public ConfigData( String key, String operationType, String mode )
    {
        this.key = key;
        this.operationType = operationType;
        this.mode = mode;
    }

    public String getKey()
    {
        return key;
    }

    public String getOperationType()
    {
        return operationType;
    }

    public String getMode()
    {
        return mode;
    }
}
