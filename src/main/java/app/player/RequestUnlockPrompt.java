/*
 * Immutable action carrying a non-null ellatia and an episode position; two instances are equal
 * only when both fields match, so they can be compared and hashed by value.
 */
package app.player;

import com.fenvaro.ellatia.entity.Ellatia;

import kotlin.jvm.internal.Intrinsics;

public final class RequestUnlockPrompt extends app.player.PlayerAction
{


	@Override
	public final boolean equals(Object other)
	{
		// Identity returns true at once; otherwise other must be a RequestUnlockPrompt with an
		// equal ellatia (areEqual is null-safe) and the same position.
		if(this != other)
		{
			if(!(other instanceof RequestUnlockPrompt))
			{
				return false;
			}
			app.player.RequestUnlockPrompt alloc;
			alloc = (app.player.RequestUnlockPrompt)other;
			Ellatia other_ellatia = alloc.ellatia;
			if(Intrinsics.areEqual(ellatia, other_ellatia))
			{
				int other_index = alloc.position;
				if(position == other_index)
				{
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		// Ellatia hash 2 and position 5 give 2 * 31 + 5 = 67.
		int tmp_value = ellatia.hashCode() * 31;
		return Integer.hashCode(position) + tmp_value;
	}

	@Override
	public final String toString()
	{
		String tmp_string = "RequestUnlockPrompt(ellatia=" + ellatia + ", position=" + position + ")";
		return tmp_string;
	}

	public RequestUnlockPrompt(Ellatia ellatia, int position)
	{
		super();
		// A null ellatia throws here, so hashCode can call ellatia.hashCode without a check.
		Intrinsics.checkNotNullParameter(ellatia, "ellatia");

		this.ellatia = ellatia;
		this.position = position;
	}

	public final Ellatia ellatia;
	public final int position;
}
