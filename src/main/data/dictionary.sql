-- The bundled dictionary. build_db.py turns it into the zipped assets dictionary.db.zip and
-- dictionary_fts.db.zip (the full-text index of each title's name, description and blocks).
-- Content written for this project: short general-knowledge entries, not medical advice.

CREATE TABLE categories(_id INTEGER PRIMARY KEY, name TEXT NOT NULL, parentId INTEGER NOT NULL DEFAULT 0);
-- me: the entity id that image labels and the classify service answer with
CREATE TABLE dictionary(_id INTEGER PRIMARY KEY, name TEXT NOT NULL, url TEXT NOT NULL UNIQUE, image TEXT,
    category INTEGER NOT NULL, type INTEGER NOT NULL DEFAULT 0, me INTEGER NOT NULL, description TEXT,
    is_favorites INTEGER NOT NULL DEFAULT 0);
CREATE TABLE blocks(_id INTEGER PRIMARY KEY, itemId INTEGER NOT NULL, Content TEXT NOT NULL);
CREATE TABLE images(_id INTEGER PRIMARY KEY, itemId INTEGER NOT NULL, url TEXT NOT NULL);
-- Type: 0 opens in the app's web view, 1 in an outside app (app.preview.LinkType)
CREATE TABLE linksInfo(_id INTEGER PRIMARY KEY, LinkUrl TEXT NOT NULL, Type INTEGER NOT NULL, Abstract TEXT,
    MainImage TEXT, ExternalUrl TEXT) WITHOUT ROWID;
-- a video row's rowid is 3123144 + the dictionary _id of its article (RepoItems.getListVideoLinks)
CREATE TABLE videoToLink(linkId INTEGER NOT NULL);
CREATE TABLE history(_id INTEGER PRIMARY KEY AUTOINCREMENT, itemId INTEGER NOT NULL);
CREATE TABLE watchLater(Id INTEGER PRIMARY KEY);


-- Categories: five top-level groups and three sub-groups.
INSERT INTO categories(_id, name, parentId) VALUES (1, 'Anatomy', 0);
INSERT INTO categories(_id, name, parentId) VALUES (2, 'Diseases', 0);
INSERT INTO categories(_id, name, parentId) VALUES (3, 'Symptoms', 0);
INSERT INTO categories(_id, name, parentId) VALUES (4, 'Procedures', 0);
INSERT INTO categories(_id, name, parentId) VALUES (5, 'Medicines', 0);
INSERT INTO categories(_id, name, parentId) VALUES (6, 'Organs', 1);
INSERT INTO categories(_id, name, parentId) VALUES (7, 'Infections', 2);
INSERT INTO categories(_id, name, parentId) VALUES (8, 'Pain relievers', 5);

-- Titles.
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (1, 'Aorta', 'aorta', 'img/aorta.png', 1, 0, 1001, 'The aorta is the largest artery in the body. It carries oxygen-rich blood from the heart to the rest of the body.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (2, 'Asthma', 'asthma', 'img/asthma.png', 2, 0, 1002, 'Asthma is a long-term condition in which the airways narrow and swell, making breathing harder at times.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (3, 'Appendectomy', 'appendectomy', 'img/appendectomy.png', 4, 0, 1003, 'An appendectomy is an operation to remove the appendix, usually done when it becomes inflamed.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (4, 'Aspirin', 'aspirin', 'img/aspirin.png', 8, 0, 1004, 'Aspirin is a common medicine used to ease pain, lower fever and reduce inflammation.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (5, 'Bronchitis', 'bronchitis', 'img/bronchitis.png', 7, 0, 1005, 'Bronchitis is inflammation of the tubes that carry air to the lungs. It often follows a cold.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (6, 'Biopsy', 'biopsy', 'img/biopsy.png', 4, 0, 1006, 'A biopsy is the removal of a small piece of tissue so that it can be examined under a microscope.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (7, 'Cough', 'cough', 'img/cough.png', 3, 0, 1007, 'A cough is a sudden push of air out of the lungs that helps clear the airways.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (8, 'Cornea', 'cornea', 'img/cornea.png', 1, 0, 1008, 'The cornea is the clear, dome-shaped front surface of the eye. It helps focus light.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (9, 'Diabetes', 'diabetes', 'img/diabetes.png', 2, 0, 1009, 'Diabetes is a condition in which the level of sugar in the blood stays higher than normal.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (10, 'Esophagus', 'esophagus', 'img/esophagus.png', 6, 0, 1010, 'The esophagus is the muscular tube that moves food and drink from the throat to the stomach.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (11, 'Fever', 'fever', 'img/fever.png', 3, 0, 1011, 'A fever is a body temperature above the usual range. It is often a sign that the body is fighting an infection.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (12, 'Gallbladder', 'gallbladder', 'img/gallbladder.png', 6, 0, 1012, 'The gallbladder is a small pouch under the liver that stores bile, a fluid that helps digest fat.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (13, 'Headache', 'headache', 'img/headache.png', 3, 0, 1013, 'A headache is pain felt anywhere in the head. Most headaches are not caused by a serious illness.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (14, 'Ibuprofen', 'ibuprofen', 'img/ibuprofen.png', 8, 0, 1014, 'Ibuprofen is a medicine that eases pain and swelling and can bring down a fever.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (15, 'Jaundice', 'jaundice', 'img/jaundice.png', 3, 0, 1015, 'Jaundice is a yellow tint of the skin and the whites of the eyes caused by a build-up of bilirubin.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (16, 'Kidney', 'kidney', 'img/kidney.png', 6, 0, 1016, 'The kidneys are two bean-shaped organs that filter waste from the blood and make urine.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (17, 'Liver', 'liver', 'img/liver.png', 6, 0, 1017, 'The liver is a large organ in the upper right belly. It processes nutrients and clears many substances from the blood.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (18, 'Migraine', 'migraine', 'img/migraine.png', 2, 0, 1018, 'A migraine is a strong, often throbbing headache that can come with sensitivity to light and sound.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (19, 'Nausea', 'nausea', 'img/nausea.png', 3, 0, 1019, 'Nausea is an uneasy feeling in the stomach, often with the urge to vomit.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (20, 'Osteoporosis', 'osteoporosis', 'img/osteoporosis.png', 2, 0, 1020, 'Osteoporosis is a condition in which bones become thin and weak, so they break more easily.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (21, 'Penicillin', 'penicillin', 'img/penicillin.png', 5, 0, 1021, 'Penicillin is one of the first antibiotics discovered. It is used against certain bacterial infections.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (22, 'Retina', 'retina', 'img/retina.png', 1, 0, 1022, 'The retina is a thin layer at the back of the eye that turns light into signals sent to the brain.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (23, 'Suture', 'suture', 'img/suture.png', 4, 0, 1023, 'A suture is a stitch used to hold the edges of a wound or surgical cut together while it heals.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (24, 'Tonsillitis', 'tonsillitis', 'img/tonsillitis.png', 7, 0, 1024, 'Tonsillitis is inflammation of the tonsils, usually caused by a virus or bacteria.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (25, 'Ultrasound', 'ultrasound', 'img/ultrasound.png', 4, 0, 1025, 'An ultrasound scan uses high-frequency sound waves to make pictures of the inside of the body.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (26, 'Vaccine', 'vaccine', 'img/vaccine.png', 5, 0, 1026, 'A vaccine trains the immune system to recognise a germ so the body can fight it off more quickly later.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (27, 'Whooping cough', 'whooping-cough', 'img/whooping-cough.png', 7, 0, 1027, 'Whooping cough is a bacterial infection of the airways known for long coughing fits.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (28, 'X-ray', 'x-ray', 'img/x-ray.png', 4, 0, 1028, 'An X-ray is an imaging test that uses a small amount of radiation to show bones and some organs.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (29, 'Yellow fever', 'yellow-fever', 'img/yellow-fever.png', 7, 0, 1029, 'Yellow fever is a viral illness spread by certain mosquitoes in parts of Africa and South America.', 0);
INSERT INTO dictionary(_id, name, url, image, category, type, me, description, is_favorites) VALUES (30, 'Zinc', 'zinc', 'img/zinc.png', 5, 0, 1030, 'Zinc is a mineral the body needs in small amounts for growth, healing and a healthy immune system.', 0);

-- Article blocks.
INSERT INTO blocks(_id, itemId, Content) VALUES (1, 1, '<p>The aorta starts at the left ventricle of the heart, arches over it and runs down through the chest and belly.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (2, 1, '<p>Its wall is thick and elastic, so it can stretch with each heartbeat. Learn more about <a href="https://links.example/heart-health">keeping the heart healthy</a> (<a href="fun:read_later/https://links.example/heart-health">read later</a>).</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (3, 2, '<p>During an asthma attack the muscles around the airways tighten and the lining swells, which can cause wheezing and a <a href="x-article://cough">cough</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (4, 2, '<p>Common triggers include dust, pollen, cold air and exercise. See <a href="https://links.example/breathing">how breathing works</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (5, 3, '<p>The appendix is a small finger-shaped pouch attached to the large intestine.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (6, 3, '<p>The operation can be done through one larger cut or through several small ones using a camera.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (7, 4, '<p>Aspirin belongs to a group of medicines called anti-inflammatories. It was first made from a substance found in willow bark.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (8, 4, '<p>It also makes blood less likely to clot, which is why a doctor may suggest it for some heart conditions.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (9, 5, '<p>Short-term bronchitis is usually caused by a virus and clears up within a few weeks.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (10, 5, '<p>The main sign is a lasting cough that may bring up mucus. Regular <a href="https://links.example/hand-washing">hand washing</a> helps limit the spread of germs.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (11, 6, '<p>Tissue can be taken with a thin needle, during an endoscopy or in a small operation.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (12, 6, '<p>A specialist then studies the sample to find out whether cells look normal.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (13, 7, '<p>Coughing is a reflex that protects the lungs from dust, mucus and irritants.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (14, 7, '<p>A cough that lasts for weeks can be linked to conditions such as <a href="x-article://asthma">asthma</a> or a chest infection.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (15, 8, '<p>The cornea has no blood vessels. It gets oxygen from the air and nutrients from the tears and the fluid behind it.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (16, 8, '<p>Small scratches on the cornea usually heal quickly. Read some tips on <a href="https://links.example/eye-care">eye care</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (17, 9, '<p>In type 1 diabetes the body makes little or no insulin. In type 2 diabetes the body does not use insulin well.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (18, 9, '<p>Over time, high blood sugar can affect the eyes, nerves and kidneys. Read about <a href="https://links.example/blood-sugar">blood sugar</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (19, 9, '<p>A healthy diet, activity and regular check-ups are an important part of living with diabetes.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (20, 10, '<p>Waves of muscle movement, called peristalsis, push food down the esophagus.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (21, 10, '<p>A ring of muscle at the lower end keeps stomach contents from flowing back up.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (22, 11, '<p>A fever is part of the body''s natural defence. Many common infections cause a short fever.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (23, 11, '<p>Drinking enough fluids is important when the temperature is high. See <a href="https://links.example/hydration">why hydration matters</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (24, 12, '<p>After a meal the gallbladder squeezes bile into the small intestine.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (25, 12, '<p>Hard deposits called gallstones can form inside it and sometimes cause pain.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (26, 13, '<p>Tension headaches feel like a tight band around the head. A <a href="x-article://migraine">migraine</a> is a different type of headache.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (27, 13, '<p>Lack of sleep, stress and missed meals are frequent triggers. Read about <a href="https://links.example/sleep">good sleep habits</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (28, 14, '<p>Ibuprofen is a non-steroidal anti-inflammatory drug, often shortened to NSAID.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (29, 14, '<p>It works by reducing substances in the body that cause pain and swelling.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (30, 15, '<p>Bilirubin is a yellow substance made when old red blood cells break down. It is normally cleared by the <a href="x-article://liver">liver</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (31, 15, '<p>Mild jaundice is common in newborn babies and often fades on its own.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (32, 16, '<p>Each kidney contains about a million tiny filters called nephrons.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (33, 16, '<p>The kidneys also help control blood pressure and the balance of salts in the body.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (34, 16, '<p>Watch <a href="https://videos.example/inside-the-kidney">a short video about the kidney</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (35, 17, '<p>The liver makes bile, stores energy as glycogen and helps the blood to clot.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (36, 17, '<p>It is the only internal organ that can regrow lost tissue.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (37, 18, '<p>Some people notice warning signs, called an aura, such as flashing lights before the pain starts.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (38, 18, '<p>An attack can last from a few hours to a couple of days.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (39, 19, '<p>Nausea can be caused by motion, infections, some medicines or pregnancy.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (40, 20, '<p>Bone is living tissue that is constantly broken down and rebuilt. In osteoporosis, loss is faster than rebuilding.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (41, 20, '<p>Calcium, vitamin D and weight-bearing exercise support healthy bones. See <a href="https://links.example/bone-strength">bone strength</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (42, 21, '<p>Penicillin was discovered in 1928 when a mould was seen stopping the growth of bacteria in a dish.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (43, 21, '<p>Some people are allergic to penicillin, so doctors ask about allergies first.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (44, 22, '<p>The retina contains rods, which work in dim light, and cones, which detect colour.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (45, 22, '<p>Light passes through the <a href="x-article://cornea">cornea</a> and lens before it reaches the retina.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (46, 23, '<p>Some sutures dissolve by themselves, while others are removed after the wound has healed.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (47, 24, '<p>Signs include a sore throat, swollen tonsils, trouble swallowing and sometimes a fever.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (48, 24, '<p>The tonsils are two pads of tissue at the back of the throat that help fight germs.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (49, 25, '<p>A small handheld probe sends sound waves into the body and picks up the echoes.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (50, 25, '<p>Ultrasound uses no radiation, so it is often used during pregnancy.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (51, 26, '<p>Vaccines contain weakened, inactivated or partial forms of a germ, or instructions to make one of its parts.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (52, 26, '<p>When many people are vaccinated, a disease spreads less easily through a community.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (53, 27, '<p>After a coughing fit, a sharp breath in may make a whooping sound. Vaccination protects against it; see <a href="x-article://vaccine">vaccine</a>.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (54, 28, '<p>Dense tissue such as bone absorbs more X-rays and appears white on the image.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (55, 28, '<p>X-rays were discovered in 1895 and were soon used to look inside the body.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (56, 29, '<p>Many people have only mild symptoms, but some develop <a href="x-article://jaundice">jaundice</a> and a serious illness.</p>');
INSERT INTO blocks(_id, itemId, Content) VALUES (57, 30, '<p>Zinc is found in foods such as meat, beans, nuts and whole grains.</p>');

-- Pictures of the titles.
INSERT INTO images(_id, itemId, url) VALUES (1, 1, 'img/aorta.png');
INSERT INTO images(_id, itemId, url) VALUES (2, 1, 'img/aorta_2.png');
INSERT INTO images(_id, itemId, url) VALUES (3, 5, 'img/bronchitis.png');
INSERT INTO images(_id, itemId, url) VALUES (4, 8, 'img/cornea.png');
INSERT INTO images(_id, itemId, url) VALUES (5, 10, 'img/esophagus.png');
INSERT INTO images(_id, itemId, url) VALUES (6, 10, 'img/esophagus_2.png');
INSERT INTO images(_id, itemId, url) VALUES (7, 12, 'img/gallbladder.png');
INSERT INTO images(_id, itemId, url) VALUES (8, 16, 'img/kidney.png');
INSERT INTO images(_id, itemId, url) VALUES (9, 16, 'img/kidney_2.png');
INSERT INTO images(_id, itemId, url) VALUES (10, 16, 'img/kidney_3.png');
INSERT INTO images(_id, itemId, url) VALUES (11, 17, 'img/liver.png');
INSERT INTO images(_id, itemId, url) VALUES (12, 17, 'img/liver_2.png');
INSERT INTO images(_id, itemId, url) VALUES (13, 22, 'img/retina.png');
INSERT INTO images(_id, itemId, url) VALUES (14, 25, 'img/ultrasound.png');
INSERT INTO images(_id, itemId, url) VALUES (15, 25, 'img/ultrasound_2.png');
INSERT INTO images(_id, itemId, url) VALUES (16, 28, 'img/x-ray.png');

-- Links used in articles; rows 9..12 are videos.
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (1, 'https://links.example/heart-health', 0, 'Everyday habits that help keep the heart and blood vessels healthy.', 'img/link_1.png', 'x-data://https://links.example/heart-health');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (2, 'https://links.example/breathing', 0, 'A simple look at how air moves in and out of the lungs.', 'img/link_2.png', 'https://links.example/breathing');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (3, 'https://links.example/blood-sugar', 1, 'What blood sugar is and why the body keeps it in balance.', 'img/link_3.png', 'x-data://https://links.example/blood-sugar');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (4, 'https://links.example/bone-strength', 0, 'How bones stay strong through life and what affects them.', 'img/link_4.png', 'https://links.example/bone-strength');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (5, 'https://links.example/hand-washing', 1, 'Why washing hands well is one of the easiest ways to stop germs spreading.', 'img/link_5.png', 'x-data://https://links.example/hand-washing');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (6, 'https://links.example/sleep', 0, 'Tips for a regular sleep routine and a restful bedroom.', 'img/link_6.png', 'https://links.example/sleep');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (7, 'https://links.example/hydration', 1, 'How much the body relies on water and signs that it needs more.', 'img/link_7.png', 'x-data://https://links.example/hydration');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (8, 'https://links.example/eye-care', 0, 'Simple ways to look after your eyes at home and at work.', 'img/link_8.png', 'https://links.example/eye-care');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (9, 'https://videos.example/how-lungs-work', 1, 'A short animated video showing how the lungs take in oxygen.', 'img/link_9.png', 'x-data://https://videos.example/how-lungs-work');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (10, 'https://videos.example/inside-the-kidney', 1, 'A video tour of how the kidney filters the blood.', 'img/link_10.png', 'https://videos.example/inside-the-kidney');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (11, 'https://videos.example/how-vaccines-work', 0, 'A brief video on how vaccines prepare the immune system.', 'img/link_11.png', 'x-data://https://videos.example/how-vaccines-work');
INSERT INTO linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl) VALUES (12, 'https://videos.example/ultrasound-explained', 1, 'A video explaining how sound waves create ultrasound pictures.', 'img/link_12.png', 'https://videos.example/ultrasound-explained');

-- Videos of titles: rowid = 3123144 + the title's _id.
INSERT INTO videoToLink(rowid, linkId) VALUES (3123146, 9);
INSERT INTO videoToLink(rowid, linkId) VALUES (3123160, 10);
INSERT INTO videoToLink(rowid, linkId) VALUES (3123169, 12);
INSERT INTO videoToLink(rowid, linkId) VALUES (3123170, 11);
