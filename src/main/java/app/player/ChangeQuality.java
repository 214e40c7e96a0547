/*
 * Immutable action carrying a non-null VideoSource; two actions are equal exactly when their
 * sources are equal.
 */
package app.player;

import com.fenvaro.ellatia.entity.VideoSource;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeQuality extends app.player.PlayerAction
{

	@Override
	public final boolean equals(Object other)
	{
		if(this == other)
		{
			return true;
		}
		if(!(other instanceof ChangeQuality))
		{
			return false;
		}
		app.player.ChangeQuality alloc = (app.player.ChangeQuality)other;
		VideoSource other_videosource = alloc.videoSource;
		if(Intrinsics.areEqual(videoSource, other_videosource))
		{
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		// The hash is the source's hash, consistent with equals.
		return videoSource.hashCode();
	}

	@Override
	public final String toString()
	{
		String tmp_string = "ChangeQuality(videoSource=" + videoSource + ")";
		return tmp_string;
	}

	public ChangeQuality(VideoSource videoSource)
	{
		super();
		// Rejecting null here keeps hashCode from dereferencing null.
		Intrinsics.checkNotNullParameter(videoSource, "videoSource");
		this.videoSource = videoSource;
	}

	public final VideoSource videoSource;

	/** The name the Kotlin collectors read. */
	public final VideoSource getQuality()
	{
		return videoSource;
	}
}
