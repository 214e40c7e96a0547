/*
 * Immutable notice carrying an episode and an isAdd flag; two notices are equal when both the
 * episode and the flag match.
 */
package app.player;

import com.fenvaro.ellatia.entity.Episodes;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyFavoriteChanged extends app.player.PlayerAction
{


	@Override
	public final boolean equals(Object other)
	{
		if(this == other)
		{
			return true;
		}
		if(!(other instanceof NotifyFavoriteChanged))
		{
			return false;
		}
		app.player.NotifyFavoriteChanged alloc = (app.player.NotifyFavoriteChanged)other;
		Episodes other_episodes = alloc.episode;
		// episode may be null; areEqual treats two nulls as equal.
		if(!Intrinsics.areEqual(episode, other_episodes))
		{
			return false;
		}
		boolean added = isAdd;
		if(added == alloc.isAdd)
		{
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		int tmp_episodes = 0;
		// A null episode hashes as 0, leaving just Boolean.hashCode(isAdd): 1231 for true, 1237
		// for false.
		if(episode != null)
		{
			tmp_episodes = episode.hashCode();
		}
		// For example, episode hash 10 with isAdd true gives 10 * 31 + 1231 = 1541.
		int tmp_value = tmp_episodes * 31;
		return Boolean.hashCode(isAdd) + tmp_value;
	}

	@Override
	public final String toString()
	{
		String tmp_string = "NotifyFavoriteChanged(episode=" + episode + ", isAdd=" + isAdd + ")";
		return tmp_string;
	}


	public NotifyFavoriteChanged(Episodes episodes, boolean added)
	{
		super();

		episode = episodes;
		isAdd = added;
	}

	public final Episodes episode;
	public final boolean isAdd;
}
