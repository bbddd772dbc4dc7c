/*
 * Reads the comma-separated map text file into tile rows, attribute rows and a list of sections,
 * each a LevelData holding spawn groups of items. load runs the steps in a fixed order: the first
 * eight lines become tiles, the next line gives item names, the next eight give attributes, and
 * the remaining lines describe sections. Section lines refer to items by their index in the name
 * list. findBase turns each name into an object id and kind through the fields baseId and
 * baseKind. The accessors return the parsed results once load has run.
 */
package com.game.belvolix.adventure.level.map;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.assets.TextFileReader;
import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.level.LevelData;
import com.game.belvolix.adventure.level.SpawnGroup;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.objects2.ObjectType;

public class MapLoader
{
	private static final String SEPARATOR = ",";
	private static final int CONTINUE_CODE = 1;

	/**
	 * Count of tile rows; the name row sits at this index and the attribute rows follow it.
	 */
	private static final int HEADER_ROW = 8;
	private Array<LevelData> sections;

	/***********************************************************************
	 * Tiles to paint
	 ***********************************************************************/
	private int[][] tiles;

	/***********************************************************************
	 * Tiles attributes
	 ***********************************************************************/
	private int[][] attributes;

	/**
	 * Set by findBase and read by the Item.create call that follows it in parseSpawnGroup;
	 * baseKind works the same way.
	 */
	private int baseId;

	private int baseKind;

	public LevelData getSection(int number)
	{
		return sections.get(number);

	}

	public int[][] getTiles()
	{
		return tiles;
	}

	public int[][] getAttributes()
	{
		return attributes;
	}

	public int getSectionCount()
	{
		return sections.size;
	}

	public MapLoader()
	{
		super();
		sections = new Array<LevelData>();
	}

	public void load()
	{
		Array<String> lines = TextFileReader.readLines(
				RGame.getContext(), "data/map.txt");

		// An empty file leaves tiles and attributes null and adds no sections.
		if (lines.size > 0)
		{	

			Array<String> names = new Array<String>();

			parseTiles(lines);

			readNames(lines, names);

			// Must follow parseTiles, since the attribute array takes its row count from tiles.
			parseAttributes(lines);

			parseSections(lines, names);
		}
	}

	private void parseTiles(Array<String> lines)
	{
		// Each row has as many entries as its line has fields; an empty field stays 0 and a
		// negative value is stored as positive, so -3 becomes 3.
		tiles = new int[HEADER_ROW][];

		for (int r = 0; r < tiles.length; r++)
		{
			String line = lines.get(r);

			String parts[] = line.split(SEPARATOR);

			if (parts.length > 0)
			{
				tiles[r] = new int[parts.length];

				for (int i = 0; i < parts.length; i++)
				{
					if (parts[i].length() > 0)
					{
						int value = Integer.parseInt(parts[i]);

						if (value < 0)
						{
							value = -value;
						}

						tiles[r][i] = value;

					}

				}
			}

		}
	}

	private void readNames(Array<String> lines, Array<String> names)
	{
		String line = lines.get(HEADER_ROW);

		String parts[] = line.split(SEPARATOR);

		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i].length() > 0)
			{
				names.add(parts[i]);
			}
		}
	}

	private void parseAttributes(Array<String> lines)
	{
		// Eight rows of twelve entries each, read from the rows at index 9 to 16; empty fields
		// stay 0.
		attributes = new int[tiles.length][12];

		for (int r = 0; r < attributes.length; r++)
		{
			String line = lines.get(r + HEADER_ROW + 1);

			String parts[] = line.split(SEPARATOR);

			if (parts.length > 0)
			{
				for (int i = 0; i < parts.length; i++)
				{
					if (parts[i].length() > 0)
					{
						attributes[r][i] = Integer.parseInt(parts[i]);
					}

				}
			}
		}
	}

	private void parseSections(Array<String> lines, Array<String> names)
	{

		int len = lines.size;

		int id;

		LevelData currLevel = null;

		// Section rows follow the tile rows, the name row and the attribute rows
		for (int r = HEADER_ROW + 9; r < len; r++)
		{
			String line = lines.get(r);

			if (line.length() > 0)
			{
				String[] tokens = line.split(SEPARATOR);

				id = Integer.parseInt(tokens[0]);

				// A first token of 1 adds another spawn group to the current section, read from
				// token 1 on; any other value starts a new section. A continuation row that comes
				// before any section is skipped.
				switch (id)
				{

					case CONTINUE_CODE:

						if (currLevel != null)
						{
							SpawnGroup sg = parseSpawnGroup(currLevel, tokens, 1, names);

							currLevel.addGroup(sg);
						}

						break;

					default:
						currLevel = new LevelData();

						currLevel.setLevel(Integer.parseInt(tokens[1]));

						// The section is added before its fields are set; the list holds this same
						// object, so it sees every later setter.
						sections.add(currLevel);

						currLevel.setName(tokens[2]);

						currLevel.setCount(Integer.parseInt(tokens[3]));

						// Any nonzero value counts as true.
						currLevel.setFlag(Integer.parseInt(tokens[4]) == 0 ? false : true);

						currLevel.setActive(Integer.parseInt(tokens[5]) == 0 ? false : true);

						currLevel.setSpeed((float) Integer.parseInt(tokens[6]));

						currLevel.setDamage((float) Integer.parseInt(tokens[7]));

						currLevel.setHealth(Integer.parseInt(tokens[8]));

						currLevel.setBonus(Integer.parseInt(tokens[9]));

						// The header fills tokens 1 to 9, and this section's first spawn group is
						// read from token 11 on.
						SpawnGroup sg = parseSpawnGroup(currLevel, tokens, 11, names);

						currLevel.addGroup(sg);

						break;

				}

			}
		}
	}

	private SpawnGroup parseSpawnGroup(LevelData sectionData, String[] tokens, int c, Array<String> names)
	{
		// The value at token c goes to SpawnGroup.create, and the item records start at the next
		// token.
		SpawnGroup sg = SpawnGroup.create(Integer.parseInt(tokens[c]));

		c++;

		int dest;

		Item item;

		float dx, dy;
		float rx, ry;
		float dw, dh;
		float life;

		// Each item takes 8 tokens, starting with the index of its name
		while (c < tokens.length)
		{

			// Tokens c+2 to c+6 give dx, dy, dw, dh and life, and token c+7 gives the last
			// Item.create argument.
			findBase(nameAt(Integer.parseInt(tokens[c]), names));

			dest = 2;

			dx = Float.parseFloat(tokens[c + dest]);

			dest++;

			dy = Float.parseFloat(tokens[c + dest]);

			dest++;

			dw = Float.parseFloat(tokens[c + dest]);

			dest++;

			dh = Float.parseFloat(tokens[c + dest]);

			dest++;

			life = Float.parseFloat(tokens[c + dest]);

			// A life of 0 is replaced by the default of 100.
			if(life == 0)
			{
				life = 100;
			}
			
			dest++;

			item = Item.create(baseId, baseKind, dx, dy, dw, dh, life, Float.parseFloat(tokens[c + dest]));

			sg.addItem(item);

			// For coins the width token carries the coin value. A width of 5 gives coin value 5, adds 5
			// to the section and resets the width to 1.
			if (item.getTypeId() == ObjectType.ITEM_COIN.getId() || item.getTypeId() == ObjectType.ITEM_SUPERCOIN.getId())

			{
				int val = (int) item.getWidth();

				item.setCoinValue(val);

				sectionData.increment(val);

				item.setWidth(1);
			}

			// Moves to the next item record; the loop ends once c reaches the token count.
			c += 8;
		}

		return sg;
	}

	/**
	 * Compares the name with each definition's sprite name, ignoring case, and stops at the first
	 * match.
	 */
	private void findBase(String name)
	{
		ObjectDef def;

		Array<ObjectDef> defs = ObjectDef.getAll();

		for (int i = 0; i < defs.size; i++)
		{
			def = defs.get(i);

			if (name.equalsIgnoreCase(def.getSpriteName()))
			{
				baseId = def.getId();

				baseKind = def.getType().getId();

				break;
			}
		}
	}

	private String nameAt(int position, Array<String> names)
	{
		return names.get(position);
	}

	/**
	 * Adds the level number of each section whose bonus is above zero, in section order.
	 */
	public void collectSectionIds(Array<Integer> list)
	{
		for (int i = 0; i < sections.size; i++)
		{
			if (sections.get(i).getBonus() > 0)

			{
				list.add(sections.get(i).getLevel());
			}

		}
	}
}
