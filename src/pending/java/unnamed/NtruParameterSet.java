/*
 * Combines BaseContract and ExtraContract and exposes the ChannelConstants singleton.
 */
package unnamed;

public interface NtruParameterSet
        extends BaseContract, ExtraContract
{
    ChannelConstants defaultParams = ChannelConstants.INSTANCE;
}
